package com.mirorix.sj.callinterface;

import com.mirorix.sj.bean.SJPayParams;

/**
 * The SJ pay plugin.
 */
public interface IPay {
    boolean isSupportMethod(String method);

    void pay(SJPayParams params);
}
