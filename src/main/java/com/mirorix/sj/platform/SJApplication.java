/*
 * Bridges two SDKs. A single ActivityCallbackAdapter registered with SJSDK sends each activity
 * event to ZenvoNoSDK.getActivityCallbacks(), always passing SJSDK's current context instead of an
 * activity argument. ZenvoNoSDK.init(this) runs at the end of Application.onCreate, which Android
 * calls before any activity is created, so it precedes the ZenvoNoSDK.sdkInit call made from the
 * adapter's onCreate. The listener given to sdkInit turns ZenvoNo init, login and pay events into
 * SJSDK result calls with fixed codes and messages, and encodeLoginResult builds the login session
 * string.
 */
package com.mirorix.sj.platform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenvono.pay.ZenvoNoSDK;
import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.mirimex.plugin.UMTrackApplication;
import com.mirorix.sj.callinterfaceimpl.ActivityCallbackAdapter;
import com.mirorix.sj.log.Log;

import org.json.JSONObject;

/**
 * Application that connects the ZenvoNo SDK to SJSDK. App lifecycle events go to SJSDK, and
 * activity lifecycle events are relayed to ZenvoNo's activity callbacks.
 */
public class SJApplication extends UMTrackApplication {
	
	private final String TAG= "ZenvoNoSDK";
	
	// 账号登录成功时，组装session
	private String encodeLoginResult(String openId,String token){
		// Builds the session passed to SJSDK on login success, e.g. openId "a1" and token "t9"
		// give {"open_id":"a1","token":"t9"}. With Android's org.json, a null value removes its
		// key instead of storing it, and if put throws, the stack trace is printed and the object
		// built so far is still returned.
		JSONObject object = new JSONObject();
		try{
			object.put("open_id", openId);
			object.put("token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return object.toString();
	}
	
	@Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        
  	  	// Log is set up right after the base context is attached and before SJSDK receives it, and
  	  	// onTerminate tears it down in the reverse order, after SJSDK.onTerminate.
  	  	Log.init(base);
  		SJSDK.getInstance().onAppAttachBaseContext(this, base);  		
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SJSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SJSDK.getInstance().onAppCreate(this);
		// Each override calls super first, then hands the event to ZenvoNoSDK's activity callbacks
		// with SJSDK.getInstance().getContext(), so ZenvoNo sees whatever context SJSDK holds at
		// that moment.
		SJSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
			@Override
			public void onActivityResult(int requestCode, int resultCode,Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				ZenvoNoSDK.getActivityCallbacks().onActivityResult( 
						SJSDK.getInstance().getContext(), 
						requestCode, 
						resultCode,
						data);
			}
			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
				ZenvoNoSDK.getActivityCallbacks().onConfigurationChanged( 
						SJSDK.getInstance().getContext(), 
						newConfig);
			}
			@Override
			public void onCreate(Bundle savedInstanceState) {
				// sdkInit runs every time this callback's onCreate fires, with a new listener each
				// time.
				super.onCreate(savedInstanceState);
				
				/**
	   	      	 * 初始化SDK
	   	      	 */
				ZenvoNoSDK.sdkInit(SJSDK.getInstance().getContext(), new ZenvoNoSDKListener() {
                @Override
                public void onPayUnderway(String s) {
                    // Pay callbacks report 16 while pending, 12 on success, 13 on failure and 14
                    // on cancel, and the orderId argument is not passed on.
                    SJSDK.getInstance().onPayResult(16, "paying!");
                }

                @Override
				public void onRealNameRegister(String result) { // 实名注册回调
					// Real-name and anti-addiction results are only logged, and the result string
					// is not used.
					Log.d(TAG, "收到防实名注册回调");
				}
				@Override
				public void onPreventWallowQuery(String result) { // 防沉迷查询回调
					Log.d(TAG, "收到防沉迷回调");
				}
				@Override
				public void onPaySuccess(String orderId) {
					Log.d(TAG, "onPaySuccess");
					SJSDK.getInstance().onPayResult(12, "pay success");
				}
				@Override
				public void onPayFailure(String orderId) {
					Log.d(TAG, "onPayFailure");
					SJSDK.getInstance().onPayResult(13, "pay failed!");
				}
				@Override
				public void onPayCancel() {
					SJSDK.getInstance().onPayResult(14, "pay cancel!");
				}
				@Override
				public void onLoginSuccess(String openId, String token) {
					Log.d(TAG, "onLoginSuccess");
					String session = encodeLoginResult(openId,token);
					// Login results use 3 for success with the JSON session, and 4 or 5 with fixed
					// messages, and the errorMsg from onLoginFailure is dropped.
					SJSDK.getInstance().onLoginResult(3, session);
				}
				@Override
				public void onLoginFailure(String errorMsg) {
					Log.d(TAG, "onLoginFailure");
					SJSDK.getInstance().onLoginResult(4, "登录失败");
				}
				@Override
				public void onLoginCancel() {
					SJSDK.getInstance().onLoginResult(5,  "登录取消"); }
				@Override
				public void onLogout() {
					Log.d(TAG, "onLogout");
					// A ZenvoNo logout ends the app rather than reporting to SJSDK: the activity
					// held by SJSDK is finished and the current process is killed.
					SJSDK.getInstance().getContext().finish();  
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				@Override
				public void onInitSuccess() {
					// Init results map to 1 and 2 with fixed messages, and the failure's errorMsg
					// is dropped.
					SJSDK.getInstance().onInitResult(1, "init success"); }
				@Override
				public void onInitFailure(String errorMsg) {
					SJSDK.getInstance().onInitResult(2, "init fail"); }
				// A user change reaches SJSDK as a logout with code 10, unlike onLogout, which
				// kills the process.
				@Override
				public void onChangeUser() { SJSDK.getInstance().onLogout(10); }
				});
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				ZenvoNoSDK.getActivityCallbacks().onDestroy( 
						SJSDK.getInstance().getContext() );
			}
			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				ZenvoNoSDK.getActivityCallbacks().onNewIntent( 
						SJSDK.getInstance().getContext(),
						intent );
			}
			@Override
			public void onPause() {
				super.onPause();
				ZenvoNoSDK.getActivityCallbacks().onPause( 
						SJSDK.getInstance().getContext());
			}
			@Override
			public void onRequestPermissionResult(int requestCode,
												   String[] permissions, int[] grantResults) {
				super.onRequestPermissionResult(requestCode, permissions,
						grantResults);
				ZenvoNoSDK.getActivityCallbacks().onRequestPermissionsResult( 
						SJSDK.getInstance().getContext(), 
						requestCode,
						permissions,
						grantResults );
			}
			@Override
			public void onRestart() {
				super.onRestart();
				ZenvoNoSDK.getActivityCallbacks().onRestart( 
						SJSDK.getInstance().getContext() );
			}
			@Override
			public void onResume() {
				super.onResume();
				ZenvoNoSDK.getActivityCallbacks().onResume( 
						SJSDK.getInstance().getContext() );
			}
			@Override
			public void onSaveInstanceState(Bundle outState) {
				super.onSaveInstanceState(outState);
				ZenvoNoSDK.getActivityCallbacks().onSaveInstanceState( 
						SJSDK.getInstance().getContext(),
						outState );
			}
			@Override
			public void onStart() {
				super.onStart();
				ZenvoNoSDK.getActivityCallbacks().onStart( 
						SJSDK.getInstance().getContext() );
			}
			@Override
			public void onStop() {
				super.onStop();
				ZenvoNoSDK.getActivityCallbacks().onStop(
						SJSDK.getInstance().getContext() );
			}
		});
		
		ZenvoNoSDK.init(this);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		SJSDK.getInstance().onTerminate();
		Log.destroy();
	}
}
