package com.sj.sdk;

import android.app.Activity;

import com.mirorix.sj.bean.SJPayParams;
import com.mirorix.sj.callinterface.IPay;

public class ZenvoNoPay implements IPay {
    private Activity context;

    public ZenvoNoPay(Activity context) {
        this.context = context;
    }

    /**
     * Every method name is reported as supported. ZenvoNoUser, by contrast, checks a fixed list.
     */
    @Override
    public boolean isSupportMethod(String paramString) {
    	return true;
    }

    @Override
    public void pay(SJPayParams params) {
        MyZenvoNoSdk.getInstance().pay(context, params);
    }
}
