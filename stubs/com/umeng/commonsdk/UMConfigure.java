// Stand-in for the Umeng common SDK's UMConfigure (not served by any registry here):
// writes every call with its values to the Android log under the tag "UMConfigure".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        log("setLogEnabled", enabled);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init", appKey, channel, deviceType, pushSecret);
    }

    /** One line per call: the call's name, then its values (contexts left out). */
    private static void log(String call, Object... values) {
        Log.i(TAG, call + " " + Arrays.toString(values));
    }
}
