/*
 * Singleton facade that forwards tracking events to the track plugin type, which DxUser and DxPay
 * call after their own work. An event is sent either by numeric id under eventId or by name under
 * eventType, with caller data nested under eventData. When the track plugin is not loaded, every
 * event is silently dropped.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;

public class DxTrack extends DxBase {
    private static DxTrack instance;

    private DxTrack() {
    }

    public static DxTrack getInstance() {
        if (instance == null) {
            instance = new DxTrack();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_TRACK);
        }
        return instance;
    }

    public void onEvent(int eventId, CustomData eventData) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("eventId", eventId);
            cd.put("eventData", eventData);
            invokeMethod("onEvent", cd);
        }
    }

    public void onCustomEvent(String eventName, CustomData eventData) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("eventType", eventName);
            cd.put("eventData", eventData);
            invokeMethod("onCustomEvent", cd);
        }
    }

    /**
     * Same payload as onEvent, and only the plugin method name differs, so the plugin decides how
     * a start event is treated apart from a plain one.
     */
    public void onStartEvent(int eventId, CustomData eventData) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("eventId", eventId);
            cd.put("eventData", eventData);
            invokeMethod("onStartEvent", cd);
        }
    }

    public void onStartCustomEvent(String eventName, CustomData eventData) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("eventType", eventName);
            cd.put("eventData", eventData);
            invokeMethod("onStartCustomEvent", cd);
        }
    }
}
