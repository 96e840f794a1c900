package com.rennotix.pay.inter;

/**
 * Results that the SDKPlugin facade passes on from the channel SDK.
 */
public interface SDKPluginListener {
    void onInitSuccess();

    void onInitFailure(String errorMsg);

    void onLoginSuccess(String openId, String token);

    void onLoginFailure(String errorMsg);

    void onLoginCancel();

    void onLogout();

    void onChangeUser();

    void onPaySuccess(String orderId);

    void onPayFailure(String orderId);

    void onPayCancel();
}
