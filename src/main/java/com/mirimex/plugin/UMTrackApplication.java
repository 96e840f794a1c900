/*
 * Application subclass that runs at process start. It loads UMTrack settings from the SDK
 * parameters into UMTrackConstants and sets up UMConfigure and automatic page collection in
 * MobclickAgent with them. Then it has MiriMex parse its plugin list and mark the umtrack plugin
 * as initialised.
 */
package com.mirimex.plugin;

import android.app.Application;
import android.util.Log;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.MiriMex;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMTrackApplication extends Application {
    public static final String LOG_TAG = "UMTrackApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initUMTrack, which reads the constants this fills in.
        checkConstants();
        initUMTrack();
    }

    private void checkConstants() {
        CustomData developInfo = MiriMex.getInstance().getSDKParams(this);
        if (developInfo != null) {
            // Each key overrides a value only when present, and absent keys keep the empty-string
            // or false defaults in UMTrackConstants.
            if (developInfo.contains("UMTRACK_APP_KEY")) {
                UMTrackConstants.UMTRACK_APP_KEY = developInfo.getString("UMTRACK_APP_KEY");
            }
            if (developInfo.contains("UMTRACK_CHANNEL")) {
                UMTrackConstants.UMTRACK_CHANNEL = developInfo.getString("UMTRACK_CHANNEL");
            }
            if (developInfo.contains("UMTRACK_PUSH_SECRET")) {
                UMTrackConstants.UMTRACK_PUSH_SECRET = developInfo.getString("UMTRACK_PUSH_SECRET");
            }
            if (developInfo.contains("UMTRACK_LOG_ENABLED")) {
                // Only the string "1" turns logging on; "true" or any other value turns it off.
                UMTrackConstants.UMTRACK_LOG_ENABLED = "1".equals(developInfo.getString("UMTRACK_LOG_ENABLED"));
            }
        }
        // The push secret is left out of this debug line.
        Log.d(LOG_TAG, "checkConstants: UMTRACK_APP_KEY = " + UMTrackConstants.UMTRACK_APP_KEY + " UMTRACK_CHANNEL = " + UMTrackConstants.UMTRACK_CHANNEL + " UMTRACK_LOG_ENABLED = " + UMTrackConstants.UMTRACK_LOG_ENABLED);
    }

    private void initUMTrack() {
        Log.d(LOG_TAG, "initUMTrack");
        UMConfigure.setLogEnabled(UMTrackConstants.UMTRACK_LOG_ENABLED);// 友盟log
        UMConfigure.init(this, UMTrackConstants.UMTRACK_APP_KEY, UMTrackConstants.UMTRACK_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMTrackConstants.UMTRACK_PUSH_SECRET);// 友盟统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        CustomData developInfo = MiriMex.getInstance().getSDKParams(this);
        // Without SDK parameters, the analytics SDK is still set up with the defaults, but no
        // plugin list is loaded and umtrack is not marked initialised.
        if (developInfo != null) {
            MiriMex.getInstance().loadSdkList(developInfo);// 解析参数，放在需要加载的 sdk 初始化前调用
            MiriMex.getInstance().initSdk("umtrack", MiriMex.PLUGIN_INIT_SUCCESS);
        }
    }
}
