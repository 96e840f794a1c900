// Stand-in for the platform sign-in/billing SDK's inner state holder (com.game.sdk.HuosdkInnerManager):
// the SDK context, the registered login listener and the latest login notice.
package com.game.sdk;

import android.content.Context;

import com.game.sdk.domain.Notice;
import com.game.sdk.listener.OnLoginListener;

public class HuosdkInnerManager {
    private static HuosdkInnerManager instance;
    /** Notice of the latest login, shown once the login is reported. */
    public static Notice notice;

    Context context;
    OnLoginListener loginListener;

    public static HuosdkInnerManager getInstance() {
        if (instance == null) {
            instance = new HuosdkInnerManager();
        }
        return instance;
    }

    public OnLoginListener getLoginListener() {
        return loginListener;
    }

    public Context getContext() {
        return context;
    }
}
