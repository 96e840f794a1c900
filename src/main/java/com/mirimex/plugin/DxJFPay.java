/*
 * Singleton facade that sends a JFPayParams under the key payParams to the pay method of the JF
 * pay plugin type. Unlike DxPay it has no fallback, ignore switch or tracking, so nothing happens
 * when that plugin is not loaded.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.JFPayParams;

/**
 * 该类处理JF支付相关的接口参数
 */
public class DxJFPay extends DxBase {
    private static DxJFPay instance;

    private DxJFPay() {
    }

    public static DxJFPay getInstance() {
        if (instance == null) {
            instance = new DxJFPay();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_JFPAY);
        }
        return instance;
    }

    public void pay(JFPayParams payParams) {
        if (isPluginInited()) {
            CustomData cd = new CustomData();
            cd.put("payParams", payParams);
            invokeMethod("pay", cd);
        }
    }

}
