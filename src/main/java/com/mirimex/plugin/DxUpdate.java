/*
 * Singleton facade whose only call asks the update plugin type to run checkUpdate with no
 * arguments. It does nothing when that plugin is not loaded.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;

/**
 * 外挂更新插件，只调用checkUpdate即可实现更新功能
 */
public class DxUpdate extends DxBase {
    private static DxUpdate instance;

    private DxUpdate() {
    }

    public static DxUpdate getInstance() {
        if (instance == null) {
            instance = new DxUpdate();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_UPDATE);
        }
        return instance;
    }

    public void checkUpdate() {
        if (isPluginInited()) {
            invokeMethod("checkUpdate");
        }
    }
}
