package com.sj.sdk;

import android.app.Activity;
import android.util.Log;

import com.mirorix.sj.bean.SJUserExtraData;
import com.mirorix.sj.callinterfaceimpl.SJUserAdapter;
import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.utils.Util;

public class ZenvoNoUser extends SJUserAdapter {
	// 渠道支持的功能
	private String[] supportedMethods = {
			"login",
			"logout",
			"switchLogin",
			
			"submitExtraData",
	};
	
	private Activity context;
	
	/**
	 * Creating this object loads AF_NOTIFY_URL into the MyZenvoNoSdk singleton. Pay sends null as
	 * the notify URL until this has run.
	 */
	public ZenvoNoUser(Activity activity) {
		this.context = activity;
		// SDK初始化
    	MyZenvoNoSdk.getInstance().initSDK(this.context, SJSDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Util.contain(supportedMethods,method);
	}
	
	@Override
	public void login() {
		// SDK登录
    	MyZenvoNoSdk.getInstance().login(this.context);
	}
	
	@Override
	public void logout() {
		// SDK注销
    	MyZenvoNoSdk.getInstance().logout(this.context);
	}
	
	/**
	 * Account switching is done by logging out, not by MyZenvoNoSdk.changeAccount.
	 */
	@Override
	public void switchLogin() {
		// SDK切换账号
		MyZenvoNoSdk.getInstance().logout(this.context);
	}
	
	@Override
	public void submitExtraData(SJUserExtraData userExtraData) {
		Log.i("SJSDK", "submitExtraData=======0");
		MyZenvoNoSdk.getInstance().submitGameData(this.context, userExtraData);
	}
}
