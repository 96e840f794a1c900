package com.mirorix.sj.bean;

import com.mirimex.framework.CustomData;

import java.util.Map;

/**
 * The SJ platform's parameters, read from the assets file sj_sdk_config.properties (plain text
 * values, e.g. AF_NOTIFY_URL).
 */
public class SJSDKParams extends CustomData {

    public SJSDKParams(Map<String, String> params) {
        super(params);
    }
}
