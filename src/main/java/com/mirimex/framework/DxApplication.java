/*
 * Application subclass that forwards three lifecycle callbacks to the shared MiriMex instance.
 * Each override logs, runs the framework's own handling first, then forwards. Android calls
 * attachBaseContext before onCreate, so MiriMex receives the base context before it receives
 * creation.
 */
package com.mirimex.framework;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**
 * 游戏Application入口
 */
public class DxApplication extends Application {

    private static final String TAG = "DxApplication";

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate invoked");
        super.onCreate();
        MiriMex.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        Log.e(TAG, "attachBaseContext invoked");
        super.attachBaseContext(base);
        // Passes both the application and the raw base context, since getBaseContext is only
        // usable after the super call above.
        MiriMex.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG, "onConfigurationChanged invoked");
        super.onConfigurationChanged(newConfig);
        MiriMex.getInstance().onAppConfigurationChanged(this, newConfig);
    }
}
