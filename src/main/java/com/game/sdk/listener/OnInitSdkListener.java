package com.game.sdk.listener;

/**
 * Outcome of the SDK init.
 */
public interface OnInitSdkListener {
    void initSuccess(String code, String message);

    void initError(String code, String message);
}
