// Stand-in for the ZenvoNo channel's sign-in and billing implementation, which ZenvoNoSDK finds
// by reflection. Plain: sign-in signs in a guest, billing always answers unpaid.
package com.zenvono.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zenvono.pay.api.ActivityCallbacks;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.inter.ZenvoNoSDKListener;

import java.util.UUID;

public class ZenvoNoPaySDK implements ActivityCallbacks {
    private static final String TAG = "ZenvoNoPaySDK";
    private static ZenvoNoPaySDK instance;

    private ZenvoNoSDKListener listener;
    private boolean debugMode;
    private String openId;

    public static ZenvoNoPaySDK getInstance() {
        if (instance == null) {
            instance = new ZenvoNoPaySDK();
        }
        return instance;
    }

    public void init(Activity activity, ZenvoNoSDKListener listener) {
        this.listener = listener;
        Log.d(TAG, "init");
        listener.onInitSuccess();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /** Signs in this device's guest (its open id is made once and kept) with a new token. */
    public void anfanLogin(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("zenvono_guest", Activity.MODE_PRIVATE);
        String id = sp.getString("open_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("open_id", id).apply();
        }
        openId = id;
        listener.onLoginSuccess(openId, UUID.randomUUID().toString().replace("-", ""));
    }

    public void anfanLogout(Activity activity) {
        openId = null;
        listener.onLogout();
    }

    public void changeAccount(Activity activity) {
        openId = null;
        listener.onChangeUser();
    }

    public void anFanPay(Activity activity, OrderInfo info, String notifyUrl) {
        Log.d(TAG, "anFanPay " + info.getOrderId() + " " + info.getProductName() + " price "
                + info.getPrice() + " notify " + notifyUrl);
        listener.onPayFailure(info.getOrderId());
    }

    public void setRoleData(Activity activity, String roleId, String roleName, int roleLevel,
                            String serverId, String serverName) {
        Log.d(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + serverId
                + " " + serverName);
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isLogin() {
        return openId != null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    @Override
    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }
}
