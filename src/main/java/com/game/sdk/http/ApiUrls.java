package com.game.sdk.http;

import com.game.sdk.SdkConstant;

/**
 * The platform API addresses: base address + path. While SdkConstant.SDK_TEST is on, testUrl
 * (DX_SDK_TEST_URL, ending in "/") replaces the base address.
 */
public class ApiUrls {
    private static final String BASE_URL = "https://sdkapi.example/";
    public static String testUrl;

    private static String baseUrl() {
        return SdkConstant.SDK_TEST ? testUrl : BASE_URL;
    }

    public static String verifyLoginUrl() {
        return baseUrl() + "api/v7/channel/verify_login";
    }

    public static String loginCustomUrl() {
        return baseUrl() + "api/v7/channel/third_login";
    }

    public static String getOrderIdUrl() {
        return baseUrl() + "api/v7/channel/order";
    }

    public static String queryOrderUrl() {
        return baseUrl() + "api/v7/channel/query_order";
    }
}
