/*
 * Base plugin contract: methods are called by name with CustomData arguments, and isSupportMethod
 * reports which names are handled.
 */
package com.mirimex.framework;

public interface IPlugin {

    
    Object invokeMethod(String methodName, CustomData data);

    
    boolean isSupportMethod(String methodName);

}
