/*
 * Push plugin contract that adds alias, tag, scheduled-notification and start/stop operations,
 * each taking its arguments as CustomData.
 */
package com.mirimex.framework;

public interface IPushPlugin extends IPlugin {

    
    void addAlias(CustomData customData);

    
    void removeAlias(CustomData customData);

    
    void addTag(CustomData customData);

    
    void removeTag(CustomData customData);

    
    void scheduleNotification(CustomData customData);

    
    void startPush(CustomData customData);

    
    void stopPush(CustomData customData);
}
