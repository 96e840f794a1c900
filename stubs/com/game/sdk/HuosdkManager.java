// Stand-in for the platform sign-in/billing SDK entry (com.game.sdk.HuosdkManager): signs in a guest
// of this device, billing always answers unpaid, mobile binding is not available.
package com.game.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SimulatorBean;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnBindingMobileStatusListener;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.log.T;
import com.game.sdk.session.Session;
import com.game.sdk.util.DeviceEnvChecker;
import com.game.sdk.util.GsonProvider;
import com.game.sdk.util.ShakeDetector;

import java.util.UUID;

public class HuosdkManager {
    private static final String TAG = "HuosdkManager";
    private static HuosdkManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnLogoutListener logoutListener;
    private OnBindingMobileStatusListener bindingMobileStatusListener;
    private ShakeDetector shakeDetector;
    private String memId;

    public static HuosdkManager getInstance() {
        if (instance == null) {
            instance = new HuosdkManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        HuosdkInnerManager.getInstance().context = context;
    }

    /** Reads HS_AGENT from the manifest meta-data, then reports success. */
    public void initSdk(Context context, final OnInitSdkListener listener) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey("HS_AGENT")) {
                SdkConstant.HS_AGENT = String.valueOf(metaData.get("HS_AGENT"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "initSdk meta-data: " + e.getMessage());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.initSuccess("1", "init success");
            }
        });
    }

    /**
     * Logs the emulator check of this device, and logs again when the device is shaken (a real
     * device moves, an emulator does not).
     */
    public void registerEmulatorSensorManager(Context context) {
        final SimulatorBean bean = new SimulatorBean();
        bean.setIsEmulator(DeviceEnvChecker.isEmulator(context));
        bean.setDeviceInfo(DeviceEnvChecker.getDeviceInfo(context));
        bean.setConditionInfo(DeviceEnvChecker.buildReport(context));
        Log.i(TAG, "emulator check: " + GsonProvider.getGson().toJson(bean));
        shakeDetector = new ShakeDetector(context);
        shakeDetector.setShakeListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake() {
                bean.setIsDeviceShake(true);
                Log.i(TAG, "device shake: " + GsonProvider.getGson().toJson(bean));
            }
        });
        shakeDetector.startListening();
    }

    public void addLoginListener(OnLoginListener listener) {
        HuosdkInnerManager.getInstance().loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void addBindingMobileStatusListener(OnBindingMobileStatusListener listener) {
        bindingMobileStatusListener = listener;
    }

    public void recycle() {
        if (shakeDetector != null) {
            shakeDetector.stopListening();
            shakeDetector = null;
        }
    }

    public void setDirectLogin(boolean directLogin) {
        Log.i(TAG, "setDirectLogin " + directLogin);
    }

    /**
     * Signs in the guest account of this device (an id kept in the app's preferences) with a new
     * token: the first sign-in makes the id and answers as a registration, later ones as a login.
     * There is no login UI here, so quick and normal login both sign in directly.
     */
    public void showLogin(boolean quickLogin) {
        Log.i(TAG, "showLogin quick " + quickLogin);
        Context context = HuosdkInnerManager.getInstance().context;
        SharedPreferences sp = context.getSharedPreferences("huosdk_guest", Context.MODE_PRIVATE);
        String guestId = sp.getString("guest_id", null);
        final String token = UUID.randomUUID().toString().replace("-", "");
        final LogincallBack callBack;
        if (guestId == null) {
            guestId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("guest_id", guestId).apply();
            callBack = new LogincallBack(guestId, token);
        } else {
            callBack = new LogincallBack(guestId, token, new LogincallBack.ExtInfo(null));
        }
        memId = guestId;
        Session.setToken(token);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnLoginListener listener = HuosdkInnerManager.getInstance().loginListener;
                if (listener != null) {
                    listener.loginSuccess(callBack);
                }
            }
        });
    }

    /** Logs out, then signs in again. */
    public void switchAccount() {
        if (memId != null) {
            logout();
        }
        showLogin(true);
    }

    /** Succeeds when someone is signed in. */
    public void logout() {
        final boolean signedIn = memId != null;
        memId = null;
        Session.clearToken();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (logoutListener == null) {
                    return;
                }
                if (signedIn) {
                    logoutListener.logoutSuccess(1, "logout success", "");
                } else {
                    logoutListener.logoutError(0, "not logged in", "");
                }
            }
        });
    }

    /** Accepts the role data. */
    public void setRoleInfo(RoleInfo roleInfo, final SubmitRoleInfoCallBack callBack) {
        Log.i(TAG, "setRoleInfo " + GsonProvider.getGson().toJson(roleInfo));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.submitSuccess();
            }
        });
    }

    /** Billing is not available here: every order answers unpaid, with its amount. */
    public void showPay(final CustomPayParam payParam, final OnPaymentListener listener) {
        Log.i(TAG, "showPay " + GsonProvider.getGson().toJson(payParam));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.paymentError(new PaymentErrorMsg(0, "unpaid", payParam.getProduct_price()));
            }
        });
    }

    /** Mobile binding is not available here. */
    public void openBindingMobile() {
        T.s(HuosdkInnerManager.getInstance().context, "手机绑定暂不可用");
    }

    /** No account has a bound mobile here. */
    public void bindingMobileStatus() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bindingMobileStatusListener != null) {
                    bindingMobileStatusListener.onError();
                }
            }
        });
    }

    /** Writes the report to the log. */
    public void reportErrorLog(String errorMsg, String errorCode, String remarks, String requestUrl, String baseInfo) {
        Log.e(TAG, "reportErrorLog errorMsg=" + errorMsg + " errorCode=" + errorCode + " remarks=" + remarks
                + " requestUrl=" + requestUrl + " base=" + baseInfo);
    }
}
