package com.game.sdk.listener;

/**
 * Whether the signed-in account has a bound mobile number.
 */
public interface OnBindingMobileStatusListener {
    void onSuccess();

    void onError();
}
