package com.game.sdk.domain;

/**
 * Why a login failed.
 */
public class LoginErrorMsg {
    public int code;
    public String msg;
}
