package com.game.sdk.domain;

import com.game.sdk.SdkConstant;
import com.mirimex.utils.MiitAdnroidQHelper;

/**
 * Fields every request to the platform server carries, taken when the bean is built.
 */
public class BaseRequestBean {
    private String agentgame = SdkConstant.HS_AGENT;
    private String from = SdkConstant.FROM;
    /** The stored device-id record (Android Q+), "" when none. */
    private String androidq_deviceinfo = MiitAdnroidQHelper.getAQDeviceInfo();

    public String getAndroidq_deviceinfo() {
        return androidq_deviceinfo;
    }

    public void setAndroidq_deviceinfo(String androidq_deviceinfo) {
        this.androidq_deviceinfo = androidq_deviceinfo;
    }
}
