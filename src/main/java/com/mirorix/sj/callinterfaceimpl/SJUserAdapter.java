package com.mirorix.sj.callinterfaceimpl;

import com.mirorix.sj.bean.SJUserExtraData;

/**
 * Base of an SJ user plugin: supports nothing and does nothing until a channel overrides it.
 */
public class SJUserAdapter {

    public boolean isSupportMethod(String method) {
        return false;
    }

    public void login() {
    }

    public void logout() {
    }

    public void switchLogin() {
    }

    public void submitExtraData(SJUserExtraData extraData) {
    }
}
