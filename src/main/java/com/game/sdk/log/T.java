/*
 * Short-toast helper. The calling thread needs a Looper, since Toast.makeText requires one.
 */
package com.game.sdk.log;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class T {

    /** Shows a short toast. */
    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
