package com.mirimex.verify;

/**
 * Answer of the auth check (DxVerify.auth); a failed check carries no user.
 */
public class DxToken {
    private final boolean suc;
    private final String userId;
    private final String token;

    public DxToken(boolean suc, String userId, String token) {
        this.suc = suc;
        this.userId = userId;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
