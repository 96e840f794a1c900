// Stand-in for the Umeng analytics SDK's MobclickAgent (not served by any registry here): writes every
// call with its values to the Android log under the tag "MobclickAgent" and keeps the pre-properties.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * The registered properties, kept until unregistered or cleared and handed out by
     * getPreProperties; the events logged here do not carry them.
     */
    private static JSONObject preProperties = new JSONObject();

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        log("setPageCollectionMode", mode);
    }

    public static void setSessionContinueMillis(long millis) {
        log("setSessionContinueMillis", millis);
    }

    public static void setFirstLaunchEvent(Context context, List<String> eventIds) {
        log("setFirstLaunchEvent", eventIds);
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("onEvent", eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        log("onEvent", eventId, attributes);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        log("onEventObject", eventId, attributes);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        log("onEventValue", eventId, attributes, value);
    }

    public static void onProfileSignIn(String userId) {
        log("onProfileSignIn", userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        log("onProfileSignIn", provider, userId);
    }

    public static void onProfileSignOff() {
        log("onProfileSignOff");
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess");
    }

    /** Merges the given properties into the registered ones (a key given again takes the new value). */
    public static synchronized void registerPreProperties(Context context, JSONObject properties) {
        log("registerPreProperties", properties);
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                preProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "registerPreProperties: " + e.getMessage());
        }
    }

    public static synchronized void unregisterPreProperty(Context context, String key) {
        log("unregisterPreProperty", key);
        preProperties.remove(key);
    }

    /** A copy of the registered properties. */
    public static synchronized JSONObject getPreProperties(Context context) {
        log("getPreProperties");
        try {
            return new JSONObject(preProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static synchronized void clearPreProperties(Context context) {
        log("clearPreProperties");
        preProperties = new JSONObject();
    }

    /** One line per call: the call's name, then its values (contexts left out). */
    private static void log(String call, Object... values) {
        Log.i(TAG, call + " " + Arrays.toString(values));
    }
}
