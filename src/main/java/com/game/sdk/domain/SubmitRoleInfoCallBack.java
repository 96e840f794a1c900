package com.game.sdk.domain;

/**
 * Outcome of a role data report.
 */
public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}
