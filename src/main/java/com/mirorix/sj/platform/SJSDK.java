/*
 * Relays between the game and the SJ layer through one lazily created instance. The Application's
 * attach step loads sj_sdk_config.properties into sdkParams. init stores the game activity, and
 * each activity lifecycle call is forwarded to the activity callback when one is set. Init, login,
 * pay and logout results all go to one private onResult, which logs them and passes code and
 * message to the listener if present. Results that arrive before setListener are therefore dropped
 * after logging.
 */
package com.mirorix.sj.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mirimex.framework.SDKTools;
import com.mirorix.sj.bean.SJSDKParams;
import com.mirorix.sj.callinterfaceimpl.ActivityCallbackAdapter;
import com.mirorix.sj.log.Log;

/**
 * SJ platform entry. The Application hands it its lifecycle and the activity callback; the game
 * activity hands it itself, its lifecycle and the listener that gets every result code.
 */
public class SJSDK {
    private static final String TAG = "SJSDK";
    private static final String CONFIG_FILE = "sj_sdk_config.properties";

    private static SJSDK instance;

    private SJSDKParams sdkParams;
    private Activity context;
    private ActivityCallbackAdapter activityCallback;
    private Listener listener;

    /**
     * The game's listener for all results: init 1/2, login 3/4/5, logout 10, pay 12/13/14/16.
     */
    public interface Listener {
        void onResult(int code, String msg);
    }

    private SJSDK() {
    }

    public static SJSDK getInstance() {
        if (instance == null) {
            instance = new SJSDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        // If the asset cannot be read, getAssetPropConfig gives null and the params end up empty
        // rather than null. A missing file shows only as a printed stack trace.
        sdkParams = new SJSDKParams(SDKTools.getAssetPropConfig(context, CONFIG_FILE));
        // This log call, like every one in the class, is silent until com.mirorix.sj.log.Log.init
        // runs, and nothing in this class calls it.
        Log.d(TAG, "onAppAttachBaseContext: " + application);
    }

    public void onAppCreate(Application application) {
        Log.d(TAG, "onAppCreate: " + application);
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        // Only the orientation is logged; neither the application nor the configuration is passed
        // on.
        Log.d(TAG, "onAppConfigurationChanged: " + newConfig.orientation);
    }

    public void onTerminate() {
        Log.d(TAG, "onTerminate");
    }

    /**
     * Null until onAppAttachBaseContext has run.
     */
    public SJSDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Must run before the activity's onCreate is forwarded: the callbacks use this activity.
     */
    public void init(Activity activity) {
        this.context = activity;
    }

    /**
     * The activity passed to init, or null before init.
     */
    public Activity getContext() {
        return context;
    }

    public void onInitResult(int code, String msg) {
        onResult(code, msg);
    }

    public void onLoginResult(int code, String msg) {
        onResult(code, msg);
    }

    public void onPayResult(int code, String msg) {
        onResult(code, msg);
    }

    /**
     * Logout carries no message of its own; the listener gets the fixed text "logout".
     */
    public void onLogout(int code) {
        onResult(code, "logout");
    }

    private void onResult(int code, String msg) {
        Log.d(TAG, "onResult " + code + ": " + msg);
        // Without a listener, the result is only logged; it is not queued or replayed later.
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Every forwarder below has this shape: with no activity callback set, the call is skipped
        // silently.
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to the adapter method spelled onRequestPermissionResult, not the Activity's
        // onRequestPermissionsResult.
        if (activityCallback != null) {
            activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }
}
