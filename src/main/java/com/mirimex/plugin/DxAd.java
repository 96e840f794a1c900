/*
 * Singleton facade that forwards ad load and remove requests to the ads plugin type, wrapping the
 * ad type and optional caller data in a CustomData. Calls do nothing while that plugin is not
 * loaded.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;

/**
 * 该类用于处理广告相关操作
 * 如需拓展参数可填写CustomData
 */
public class DxAd extends DxBase {
    private static DxAd instance;

    private DxAd() {
    }

    /**
     * The instance is created on the first call, which is also when initPlugin registers the
     * result listener for the ads type.
     */
    public static DxAd getInstance() {
        if (instance == null) {
            instance = new DxAd();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_ADS);
        }
        return instance;
    }

    public void loadAd(int adType) {
        loadAd(adType, null);
    }

    public void loadAd(int adType, CustomData data) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("adType", adType);
            cd.put("data", data);
            invokeMethod("loadAd", cd);
        }
    }

    public void removeAd(int adType) {
        removeAd(adType, null);
    }

    public void removeAd(int adType, CustomData data) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("adType", adType);
            cd.put("data", data);
            invokeMethod("removeAd", cd);
        }
    }
}
