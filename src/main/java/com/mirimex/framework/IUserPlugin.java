/*
 * User plugin contract that adds a login operation taking CustomData arguments.
 */
package com.mirimex.framework;

public interface IUserPlugin extends IPlugin{

    
    void login(CustomData customData);
}
