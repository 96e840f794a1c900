/*
 * Singleton facade over the default plugin type, which DxUser and DxPay call when their own plugin
 * is not loaded. Each method does nothing unless the default plugin is loaded. Otherwise it
 * forwards to the plugin method of the same name, packing any arguments into a CustomData under
 * fixed keys that the plugin side must read.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;

/**
 * 这个类是一个默认的插件类，没有对应插件初始化时，sdk基础功能交由它作默认实现
 */
public class DxDefault extends DxBase {
    private static DxDefault instance;

    private DxDefault() {
    }

    public static DxDefault getInstance() {
        if (instance == null) {
            instance = new DxDefault();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_DEFAULT);
        }
        return instance;
    }

    /**
     * No tracking event is sent here, because DxUser sends it after calling this method.
     */
    public void login() {
        if (isPluginInited()) {
            invokeMethod("login");
        }
    }

    public void switchAccount() {
        if (isPluginInited()) {
            invokeMethod("switchAccount");
        }
    }

    public void logout() {
        if (isPluginInited()) {
            invokeMethod("logout");
        }
    }

    public void submitExtraData(UserExtraData data) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("userExtraData", data);
            invokeMethod("submitExtraData", cd);
        }
    }

    /**
     * Uses the key payParams, the same key DxPay uses, so the plugin gets the same shape on either
     * path.
     */
    public void pay(PayParams params) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("payParams", params);
            invokeMethod("pay", cd);
        }
    }

    /**
     * The boolean is put into the map directly, so the plugin receives it as a boxed Boolean.
     */
    public void setDirectLogin(boolean directLogin) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("directLogin", directLogin);
            invokeMethod("setDirectLogin", cd);
        }
    }

    public void setQuickLogin(boolean quickLogin) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("quickLogin", quickLogin);
            invokeMethod("setQuickLogin", cd);
        }
    }

    public void bindingMobile() {
        if (isPluginInited()) {
            invokeMethod("bindingMobile");
        }
    }

    public void bindingMobileStatus() {
        if (isPluginInited()) {
            invokeMethod("bindingMobileStatus");
        }
    }

    /**
     * All four values are stored as given, nulls included, under keys that match the parameter
     * names.
     */
    public void reportErrorLog(String errorMsg,String errorCode, String remarks, String requestUrl) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("errorMsg", errorMsg);
            cd.put("errorCode", errorCode);
            cd.put("remarks", remarks);
            cd.put("requestUrl", requestUrl);
            invokeMethod("reportErrorLog", cd);
        }
    }
}
