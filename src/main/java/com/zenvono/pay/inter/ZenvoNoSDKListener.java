package com.zenvono.pay.inter;

/**
 * Results of the channel SDK: init, login, logout and change of user, pay, real-name and
 * anti-addiction queries.
 */
public interface ZenvoNoSDKListener {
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

    void onPayUnderway(String orderId);

    void onRealNameRegister(String result);

    void onPreventWallowQuery(String result);
}
