/*
 * Singleton facade for the push plugin type: starting and stopping push, scheduling a local
 * notification from a message, and adding or removing tags and aliases. Each call is dropped when
 * the plugin is not loaded and has no fallback. Each call passes its single string under a key
 * named like its parameter.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;

/**
 * 推送相关的接口
 * 扩展:本地推送
 */
public class DxPush extends DxBase{
    private static DxPush instance;

    private DxPush() {
    }

    public static DxPush getInstance() {
        if (instance == null) {
            instance = new DxPush();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_PUSH);
        }
        return instance;
    }

    /**
     * Only the message text is passed, and the payload carries no time field.
     */
    public void scheduleNotification(String msg) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("msg", msg);
            invokeMethod("scheduleNotification", cd);
        }
    }

    public void startPush() {
        if (isPluginInited()) {
            invokeMethod("startPush");
        }
    }

    public void stopPush() {
        if (isPluginInited()) {
            invokeMethod("stopPush");
        }
    }

    /**
     * Tags and aliases are sent one at a time, with no check here for null, empty or duplicate
     * values.
     */
    public void addTag(String tag) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("tag", tag);
            invokeMethod("addTag", cd);
        }
    }

    public void removeTag(String tag) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("tag", tag);
            invokeMethod("removeTag", cd);
        }
    }

    public void addAlias(String alias) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("alias", alias);
            invokeMethod("addAlias", cd);
        }
    }

    public void removeAlias(String alias) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("alias", alias);
            invokeMethod("removeAlias", cd);
        }
    }
}
