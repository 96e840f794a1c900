/*
 * Tracking plugin contract for predefined and custom events; the constants give the predefined
 * account and game events the integer codes 1 to 9.
 */
package com.mirimex.framework;

public interface ITrackPlugin extends IPlugin {

    int EVENT_REGISTER = 1;
    int EVENT_LOGIN = 2;
    int EVENT_LOGOUT = 3;
    int EVENT_SWITCH = 4;
    int EVENT_ENTER_GAME = 5;
    int EVENT_EXIT_GAME = 6;
    int EVENT_CREATE_ROLE = 7;
    int EVENT_LEVEL_UP = 8;
    int EVENT_PAY = 9;

    
    void onEvent(CustomData customData);

    
    void onStartEvent(CustomData customData);

    
    void onCustomEvent(CustomData customData);

    
    void onStartCustomEvent(CustomData customData);
}
