package com.zenvono.pay.utils;

import android.util.Log;

/**
 * The channel SDK's log.
 */
public class SmallLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
