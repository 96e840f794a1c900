/*
 * Singleton facade that forwards a ShareParams under the key shareParams to the share method of
 * the share plugin type. It does nothing when that plugin is not loaded, and results come back
 * through the listener set on this facade.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.ShareParams;

/**
 * 该类处理分享相关的接口
 */
public class DxShare extends DxBase{
    private static DxShare instance;

    private DxShare() {
    }

    public static DxShare getInstance() {
        if (instance == null) {
            instance = new DxShare();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_SHARE);
        }
        return instance;
    }

    public void share(ShareParams params) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("shareParams", params);
            invokeMethod("share", cd);
        }
    }

}
