package com.mirimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirimex.framework.MiriMex;

/**
 * The SDK's shared preferences, kept in the Application that MiriMex holds; MiriMex must have it
 * (onAppAttachBaseContext) before any call.
 */
public class SpHelper {
    private static final String SP_NAME = "mirimex_sdk";

    /**
     * The keys stored here.
     */
    public interface SPKey {
        /** The permission request was refused once and is not asked again. */
        String IS_REQUEST_PERMISSIONS = "is_request_permissions";
        /** JSON record of the Android Q device ids (MiitAdnroidQHelper). */
        String AQ_DEVICE_INFO = "aq_device_info";
    }

    private static SharedPreferences getSp() {
        return MiriMex.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
