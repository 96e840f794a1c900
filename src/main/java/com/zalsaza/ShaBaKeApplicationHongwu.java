package com.zalsaza;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.mirimex.framework.MiriMex;
import com.mirorix.sj.platform.SJApplication;

/**
 * Forwards each application lifecycle callback to MiriMex, always after the parent class has handled
 * it.
 */
public class ShaBaKeApplicationHongwu extends SJApplication {
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.e("ShaBaKeApplication", "MiriMex.getInstance().attachBaseContext");
		// Runs after super so this application already has its base context when MiriMex receives
		// it.
		MiriMex.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e("ShaBaKeApplication", "MiriMex.getInstance().onConfigurationChanged");
		MiriMex.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("ShaBaKeApplication", "MiriMex.getInstance().onAppCreate");
		MiriMex.getInstance().onAppCreate(this);
	}
}
