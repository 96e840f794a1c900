/*
 * Singleton facade for account actions: login, switching account, logout, reporting game data,
 * login options and mobile binding. When the user plugin is loaded, each method calls it, but most
 * skip the call if the plugin reports the method as unsupported. When the plugin is not loaded,
 * each method falls back to the matching DxDefault method. Login, switch, logout and
 * submitExtraData then send a tracking event through DxTrack, whichever branch ran.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.ITrackPlugin;
import com.mirimex.framework.UserExtraData;

/**
 * 该类处理用户相关的接口，没有插件时交由DxDefault处理
 */
public class DxUser extends DxBase {
    private static DxUser instance;

    private DxUser() {
    }

    public static DxUser getInstance() {
        if (instance == null) {
            instance = new DxUser();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_USER);
        }
        return instance;
    }

    /**
     * Unlike the other methods, there is no isSupportMethod check here. The login tracking event is
     * sent in every branch.
     */
    public void login() {
        if (isPluginInited()) {
            invokeMethod("login");
        } else {
            DxDefault.getInstance().login();
        }
        //打点，登录
        DxTrack.getInstance().onStartEvent(ITrackPlugin.EVENT_LOGIN, null);
    }

    public void switchAccount() {
        if (isPluginInited()) {
            // When the plugin is loaded but lacks switchAccount, nothing is called and DxDefault
            // is not used either, yet the tracking event below is still sent.
            if (isSupportMethod("switchAccount")) {
                invokeMethod("switchAccount");
            }
        } else {
            DxDefault.getInstance().switchAccount();
        }
        //打点，切换账号
        DxTrack.getInstance().onStartEvent(ITrackPlugin.EVENT_SWITCH, null);
    }

    public void logout() {
        if (isPluginInited()) {
            if (isSupportMethod("logout")) {
                invokeMethod("logout");
            }
        } else {
            DxDefault.getInstance().logout();
        }
        //打点，登出
        DxTrack.getInstance().onStartEvent(ITrackPlugin.EVENT_LOGOUT, null);
    }

    public void submitExtraData(UserExtraData data) {
        // cd is built before the branch, so the tracking event below gets the same payload, with
        // the data under userExtraData, whichever branch ran.
        CustomData cd = new CustomData();
        cd.put("userExtraData", data);
        if (isPluginInited()) {
            if (isSupportMethod("submitExtraData")) {
                invokeMethod("submitExtraData", cd);
            }
        } else {
            // DxDefault takes the raw data and builds its own CustomData from it.
            DxDefault.getInstance().submitExtraData(data);
        }
        //打点，按数据类型映射事件
        if (data != null) {
            // Data types 1, 2, 3 and 4 map to enter game, create role, level up and exit game. Any
            // other type sends nothing.
            switch (data.getDataType()) {
                // These use onEvent rather than the onStartEvent used for login, switch and
                // logout. They fire even when the plugin lacks submitExtraData.
                case 1:
                    DxTrack.getInstance().onEvent(ITrackPlugin.EVENT_ENTER_GAME, cd);
                    break;
                case 2:
                    DxTrack.getInstance().onEvent(ITrackPlugin.EVENT_CREATE_ROLE, cd);
                    break;
                case 3:
                    DxTrack.getInstance().onEvent(ITrackPlugin.EVENT_LEVEL_UP, cd);
                    break;
                case 4:
                    DxTrack.getInstance().onEvent(ITrackPlugin.EVENT_EXIT_GAME, cd);
                    break;
            }
        }
    }

    /**
     * The login option setters and the mobile binding calls send no tracking event.
     */
    public void setDirectLogin(boolean directLogin) {
        if (isPluginInited()) {
            if (isSupportMethod("setDirectLogin")) {
                // The CustomData is built only when the plugin supports the method, unlike in
                // submitExtraData.
                CustomData cd = new CustomData();
                cd.put("directLogin", directLogin);
                invokeMethod("setDirectLogin", cd);
            }
        } else {
            DxDefault.getInstance().setDirectLogin(directLogin);
        }
    }

    public void setQuickLogin(boolean quickLogin) {
        if (isPluginInited()) {
            if (isSupportMethod("setQuickLogin")) {
                CustomData cd = new CustomData();
                cd.put("quickLogin", quickLogin);
                invokeMethod("setQuickLogin", cd);
            }
        } else {
            DxDefault.getInstance().setQuickLogin(quickLogin);
        }
    }

    public void bindingMobile() {
        if (isPluginInited()) {
            if (isSupportMethod("bindingMobile")) {
                invokeMethod("bindingMobile");
            }
        } else {
            DxDefault.getInstance().bindingMobile();
        }
    }

    public void bindingMobileStatus() {
        if (isPluginInited()) {
            if (isSupportMethod("bindingMobileStatus")) {
                invokeMethod("bindingMobileStatus");
            }
        } else {
            DxDefault.getInstance().bindingMobileStatus();
        }
    }
}
