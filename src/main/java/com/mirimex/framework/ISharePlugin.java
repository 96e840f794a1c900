/*
 * Share plugin contract that adds one share operation taking CustomData arguments.
 */
package com.mirimex.framework;

public interface ISharePlugin extends IPlugin {

    
    void share(CustomData customData);
}
