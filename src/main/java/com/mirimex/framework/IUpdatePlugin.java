/*
 * Update plugin contract that adds one update-check operation taking CustomData arguments.
 */
package com.mirimex.framework;

public interface IUpdatePlugin extends IPlugin {

    
    void checkUpdate(CustomData customData);
}
