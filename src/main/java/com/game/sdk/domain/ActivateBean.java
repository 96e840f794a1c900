/*
 * Request bean that overrides the base class's device-info getter and setter so the value is kept
 * in its own field.
 */
package com.game.sdk.domain;

public class ActivateBean extends BaseRequestBean{

    private String androidq_deviceinfo;

    @Override
    public String getAndroidq_deviceinfo() {
        return androidq_deviceinfo;
    }

    @Override
    public void setAndroidq_deviceinfo(String androidq_deviceinfo) {
        this.androidq_deviceinfo = androidq_deviceinfo;
    }
}
