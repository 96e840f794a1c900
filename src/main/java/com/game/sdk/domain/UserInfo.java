package com.game.sdk.domain;

/**
 * A remembered account.
 */
public class UserInfo {
    public String username;
    public String password;
}
