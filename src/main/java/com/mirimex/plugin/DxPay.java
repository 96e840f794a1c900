/*
 * Singleton facade for payment. It checks the DX_SDK_IGNORE_PAY parameter, sends the request to
 * the pay plugin when that is loaded or to DxDefault otherwise, and records a pay tracking event.
 */
package com.mirimex.plugin;

import android.widget.Toast;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.ITrackPlugin;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.PayParams;

/**
 * 通过该类调用支付相关接口
 * 如果渠道未接入支付，会自动调用DxDefault的支付接口
 * 如需扩展接口功能，请直接用CustomData添加字段
 */
public class DxPay extends DxBase {
    private static DxPay instance;

    private DxPay() {
    }

    public static DxPay getInstance() {
        if (instance == null) {
            instance = new DxPay();
            instance.initPlugin(DxConstants.PLUGIN_TYPE_PAY);
        }
        return instance;
    }

    /**
     * Order: check the ignore switch first, then call the plugin or DxDefault, then send the pay
     * tracking event.
     */
    public void pay(final PayParams payParams) {
        //判断是否配置了支付的忽略
        CustomData developInfo = MiriMex.getInstance().getSDKParams();
        // Only the string "1" matches. A missing key, a null parameter map or any other value lets
        // payment go ahead.
        if (developInfo != null && "1".equals(developInfo.get("DX_SDK_IGNORE_PAY"))) {
            // The toast goes through runOnMainThread so it shows whatever thread pay is called on.
            // No tracking event is sent on this path.
            MiriMex.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MiriMex.getInstance().getActivity().getApplicationContext(), "支付功能未开启", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // cd is built before the branch, so the tracking event gets the same payload whether
            // the plugin or DxDefault handled the pay.
            CustomData cd = new CustomData();
            cd.put("payParams", payParams);
            if (isPluginInited()) {
                invokeMethod("pay", cd);
            } else {
                DxDefault.getInstance().pay(payParams);
            }
            //打点
            DxTrack.getInstance().onStartEvent(ITrackPlugin.EVENT_PAY, cd);
        }
    }
}
