/*
 * Holds the plugin type a facade speaks for and the caller's result listener. Subclasses call
 * initPlugin once in their getInstance, and from then on every call and support check passes that
 * type to MiriMex.
 */
package com.mirimex.plugin;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.BaseResultListener;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.MiriMexListener;

/**
 * Shared base for plugin facades. Calls are routed through MiriMex by pluginType, and matching
 * results go to one listener.
 */
public class DxBase {
    // 对应的插件类型
    protected int pluginType = DxConstants.PLUGIN_TYPE_NONE;

    //接口回调
    private MiriMexListener listener = null;

    protected DxBase() {

    }

    /**
     * Must run before any other call. Until then pluginType stays PLUGIN_TYPE_NONE.
     */
    protected void initPlugin(int _pluginType) {
        pluginType = _pluginType;
        // A new BaseResultListener is registered with MiriMex on each initPlugin call. It reads
        // pluginType and listener only when a result arrives, so a listener set later still gets
        // results.
        MiriMex.getInstance().setBaseResultListener(new BaseResultListener() {
            @Override
            public void onBaseResult(BaseResult result) {
                // Null results, and results that arrive before setListener, are dropped.
                if (listener != null && result != null) {
                    //当前插件的返回，以及类型为3或1的返回
                    if (result.getPlug() == pluginType || result.getType() == DxResultType.TYPE_EXIT || result.getType() == DxResultType.TYPE_INIT) {
                        listener.onResult(result.getType(), result.getCode(), result.getMsg(), result.getData());
                    }
                }
            }
        });
    }

    public boolean isPluginInited() {
        return MiriMex.getInstance().isLoadedPlugin(pluginType);
    }

    public boolean isSupportMethod(String methodName) {
        return MiriMex.getInstance().isSupportPluginMethod(pluginType, methodName);
    }

    public Object invokeMethod(String methodName) {
        return invokeMethod(methodName, null);
    }

    /**
     * cd may be null, as the one-argument overload passes it. The return value is whatever MiriMex
     * returns for the plugin call.
     */
    public Object invokeMethod(String methodName, CustomData cd) {
        return MiriMex.getInstance().invokePluginMethod(pluginType, methodName, cd);
    }

    public void setListener(MiriMexListener listener) {
        this.listener = listener;
    }
}
