package com.mirorix.sj.log;

import android.content.Context;

/**
 * The SJ layer's log. Messages reach android.util.Log only between init and destroy.
 */
public class Log {
    private static boolean enabled = false;

    public static void init(Context context) {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void destroy() {
        enabled = false;
    }
}
