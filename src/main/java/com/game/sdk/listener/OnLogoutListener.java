package com.game.sdk.listener;

/**
 * Outcome of a logout.
 */
public interface OnLogoutListener {
    void logoutSuccess(int code, String msg, String extra);

    void logoutError(int code, String msg, String extra);
}
