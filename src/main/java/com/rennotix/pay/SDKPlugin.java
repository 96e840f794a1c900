/*
 * Exposes the ZenvoNo SDK as stateless static calls: the lifecycle, account, payment, role and
 * event methods pass their arguments straight to the matching ZenvoNoSDK method. sdkInit instead
 * wraps the caller's SDKPluginListener in a ZenvoNoSDKListener that relays init, login, logout,
 * account-change and pay-result events. Pay-underway, real-name and anti-addiction events reach
 * the wrapper but are not relayed. In SJApplication the same pair of calls runs as
 * init(Application) in Application.onCreate and as sdkInit(Activity, listener) later, from an
 * activity's onCreate.
 */
package com.rennotix.pay;

import android.app.Activity;
import android.app.Application;

import com.zenvono.pay.ActivityCallbacksImpl;
import com.zenvono.pay.ZenvoNoSDK;
import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.zenvono.pay.inter.RoleType;
import com.rennotix.pay.entity.OrderInfo;
import com.rennotix.pay.inter.SDKPluginListener;

/**
 * Static facade over ZenvoNoSDK. Each method delegates directly with the same arguments and returns
 * the SDK's result.
 */
public class SDKPlugin {

    /**
     * Returns what ZenvoNoSDK.getActivityCallbacks() gives, the object that receives activity
     * lifecycle events. SJApplication calls that same ZenvoNoSDK method directly to forward each
     * activity event.
     */
    public static ActivityCallbacksImpl getActivityCallbacks() {
        return ZenvoNoSDK.getActivityCallbacks();
    }

    /**
     * The debug flag lives in ZenvoNoSDK, and isDebugMode reads it back from there rather than
     * from a field here.
     */
    public static void setDebugMode(boolean mode) {
        ZenvoNoSDK.setDebugMode(mode);
    }

    public static boolean isDebugMode() {
        return ZenvoNoSDK.isDebugMode();
    }

    public static void init(Application application) {
        ZenvoNoSDK.init(application);
    }

    /**
     * Defaults isPortraitScreen to false.
     */
    public static void sdkInit(Activity activity, SDKPluginListener listener) {
        sdkInit(activity, false, listener);
    }

    /**
     * Adapts ZenvoNoSDKListener to SDKPluginListener. The listener is only dereferenced when a
     * callback arrives, so a null listener fails at that point and not here.
     */
    public static void sdkInit(Activity activity, boolean isPortraitScreen, final SDKPluginListener listener) {
        // Each call creates a new wrapper around the given listener, and orderId, openId, token
        // and errorMsg pass through unchanged, unlike in SJApplication, which drops them.
        ZenvoNoSDK.sdkInit(activity, isPortraitScreen, new ZenvoNoSDKListener() {

            // Left empty, so an SDKPluginListener never hears that a payment is pending.
            @Override
            public void onPayUnderway(String s) {

            }

            // Real-name and anti-addiction results are discarded here too.
            @Override
            public void onRealNameRegister(String result) {
            }
            @Override
            public void onPreventWallowQuery(String result) {
            }
            @Override
            public void onPaySuccess(String orderId) {
                listener.onPaySuccess(orderId);
            }
            @Override
            public void onPayFailure(String orderId) {
                listener.onPayFailure(orderId);

            }
            @Override
            public void onPayCancel() {
                listener.onPayCancel();

            }
            @Override
            public void onLoginSuccess(String openId, String token) {
                listener.onLoginSuccess(openId,token);

            }
            @Override
            public void onLoginFailure(String errorMsg) {
                listener.onLoginFailure(errorMsg);

            }
            @Override
            public void onLoginCancel() {
                listener.onLoginCancel();
            }
            @Override
            public void onLogout() {
                // Only relays the logout; unlike SJApplication, no activity is finished and the
                // process keeps running.
                listener.onLogout();

            }
            @Override
            public void onInitSuccess() {
                listener.onInitSuccess();
            }
            @Override
            public void onInitFailure(String errorMsg) {
                listener.onInitFailure(errorMsg);

            }
            @Override
            public void onChangeUser() {
                listener.onChangeUser();
            }
        });
    }

    public static boolean isLogin() {
        return ZenvoNoSDK.isLogin();
    }

    public static String getOpenId() {
        return ZenvoNoSDK.getOpenId();
    }

    public static void login(Activity mContext) {
        ZenvoNoSDK.login(mContext);
    }

    public static void changeAccount(Activity mContext) {
        ZenvoNoSDK.changeAccount(mContext);
    }

    public static void logout(Activity mContext) {
        ZenvoNoSDK.logout(mContext);
    }

    public static void hideChangeAccount(boolean hideChangeAccount) {
        ZenvoNoSDK.hideChangeAccount(hideChangeAccount);
    }

    public static void preventWallowQuery(Activity mContext) {
        ZenvoNoSDK.preventWallowQuery(mContext);
    }

    public static void realNameRegister(Activity mContext) {
        ZenvoNoSDK.realNameRegister(mContext);
    }

    public static void viewUserInfo(Activity mContext) {
        ZenvoNoSDK.viewUserInfo(mContext);
    }

    /**
     * OrderInfo here comes from com.rennotix.pay.entity and is handed to ZenvoNoSDK.pay as it is.
     */
    public static void pay(Activity mContext, OrderInfo orderInfo, String callbackUrl) {
        ZenvoNoSDK.pay(mContext, orderInfo, callbackUrl);
    }

    public static void resetPayStatus(Activity mContext) {
        ZenvoNoSDK.resetPayStatus(mContext);
    }

    /**
     * Both identifiers come straight from ZenvoNoSDK and nothing is cached here, so each call asks
     * the SDK again.
     */
    public static String getSDKVersion() {
        return ZenvoNoSDK.getSDKVersion();
    }

    public static String getChannelID() {
        return ZenvoNoSDK.getChannelID();
    }

    /**
     * customEvent, keyAction and consumeVirtualCurrency apply no checks here, so empty names or
     * zero and negative counts reach ZenvoNoSDK unchanged.
     */
    public static void customEvent(String name, int count) {
        ZenvoNoSDK.customEvent(name, count);
    }

    /**
     * Arguments are passed positionally in this exact order. roleLevel is the only int.
     */
    public static void setRoleData(Activity context, RoleType roleType, String roleId,
                                   String roleName, int roleLevel, String serverId, String serverName) {
        ZenvoNoSDK.setRoleData(context, roleType, roleId, roleName, roleLevel, serverId, serverName);
    }

    public static void openSDKActivity(Activity mContext, int actionType) {
        ZenvoNoSDK.openSDKActivity(mContext, actionType);
    }

    public static void keyAction(String category, int value) {
        ZenvoNoSDK.keyAction(category, value);
    }

    public static void consumeVirtualCurrency(int count) {
        ZenvoNoSDK.consumeVirtualCurrency(count);
    }

}
