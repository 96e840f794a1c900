/*
 * Connects the MiriMex plugin calls for login, account, role data and payment to HuosdkManager,
 * and reports every outcome back to the game. Construction copies the SDK params into SdkConstant
 * and ApiUrls statics, starts Huosdk, and registers the login, logout and binding-mobile listeners
 * that later turn Huosdk events into BaseResults. The game reaches the other methods either
 * through the IDefaultPlugin interface or by name through invokeMethod. UI calls are moved to the
 * main thread with runOnMainThread, and server calls go through HttpRequest.post with an
 * HttpCallbackDecode. Instance state links separate calls: loginCustom leaves thirdLoginData for
 * the next loginSuccess, getOrderId leaves recordPayParams for queryOrderInfo, and queryOrderCount
 * counts polls across retries.
 */
package com.mirimex.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxActivityCallback;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultCode;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.IDefaultPlugin;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;
import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.HuosdkManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.session.Session;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.domain.ChannelBaseRequestBean;
import com.game.sdk.domain.ChannelBaseResultBean;
import com.game.sdk.domain.ChannelOrderResultBean;
import com.game.sdk.domain.ChannelPayRequestBean;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.domain.ThirdLoginRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.http.HttpRequest;
import com.game.sdk.http.ApiUrls;
import com.game.sdk.listener.OnBindingMobileStatusListener;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.util.DialogUtil;
import com.game.sdk.util.GsonProvider;

import java.lang.reflect.Method;

/**
 * Adapter from the MiriMex plugin interface to HuosdkManager. Every outcome reaches the game as a
 * BaseResult through MiriMex.onBaseResult. The third BaseResult argument pairs with its message: 0
 * success, 1 failure, 4 bad parameters, 5 query timeout, 7 network error.
 */
public class DxPlayDefaultPlugin implements IDefaultPlugin {
    private static final String LOG_TAG = "DxPlayDefaultPlugin";
    /**
     * Set only by getOrderId when the server returns an hd_order_id and the order goes to
     * payCustom. queryOrderInfo then attaches it to its query. It keeps the last such order until
     * a later one replaces it, and stays null if that path has not run.
     */
    private PayParams recordPayParams = null;
    /**
     * Filled by checkSdkConstant from MiriMex.getSDKParams() and read again by checkPayTest. It
     * may be null when MiriMex has no params, which is why every read checks for null first.
     */
    private CustomData developinfo = null;
    /**
     * Set by loginCustom before its request is sent, so the login listener can take "userfrom"
     * from it when that login succeeds.
     */
    private CustomData thirdLoginData = null;
    private int maxQueryOrderCount = 10;
    private int queryOrderCount = 0;
    /**
     * Starts true. A DX_SDK_QUICK_LOGIN param overrides it during construction. setQuickLogin can
     * change it only when that param was absent, and login reads it each time the login UI opens.
     */
    private boolean quickLogin = true;

    public DxPlayDefaultPlugin() {
        // MiriMex must already hold its activity, because the whole Huosdk setup runs during
        // construction.
        initPlugin(MiriMex.getInstance().getActivity());
    }

    /**
     * Each key is applied only when it is present. A missing key leaves the matching static at
     * whatever value it already held. Boolean flags are true only for the exact string "1", so
     * "true" or "01" gives false. The channel id becomes a decimal string, so channel 0 gives "0".
     * These statics are global and must be set before initSdk runs, which is why initPlugin calls
     * this method first.
     */
    private void checkSdkConstant() {
        SdkConstant.SDK_CHANNEL_ID = String.valueOf(MiriMex.getInstance().getCurrChannel());
        developinfo = MiriMex.getInstance().getSDKParams();
        if (developinfo != null && developinfo.contains("DX_SDK_TEST_URL"))
            ApiUrls.testUrl = developinfo.getString("DX_SDK_TEST_URL");
        if (developinfo != null && developinfo.contains("DX_SDK_FROM"))
            SdkConstant.FROM = developinfo.getString("DX_SDK_FROM");
        if (developinfo != null && developinfo.contains("DX_SDK_DEBUG"))
            SdkConstant.SDK_DEBUG = "1".equals(developinfo.getString("DX_SDK_DEBUG"));
        if (developinfo != null && developinfo.contains("DX_SDK_TEST"))
            SdkConstant.SDK_TEST = "1".equals(developinfo.getString("DX_SDK_TEST"));
        if (developinfo != null && developinfo.contains("DX_SDK_PAY_SWITCH"))
            SdkConstant.SDK_PAY_SWITCH = "1".equals(developinfo.getString("DX_SDK_PAY_SWITCH"));
        // The raw string is kept in SdkConstant as well as pushed to HuosdkManager. Any non-empty
        // value later makes setDirectLogin ignore runtime requests, even a value other than "1".
        if (developinfo != null && developinfo.contains("DX_SDK_DIRECT_LOGIN")) {
            SdkConstant.SDK_DIRECT_LOGIN = developinfo.getString("DX_SDK_DIRECT_LOGIN");
            HuosdkManager.getInstance().setDirectLogin("1".equals(SdkConstant.SDK_DIRECT_LOGIN));
        }

        // As with direct login, a non-empty SDK_QUICK_LOGIN locks quickLogin against later
        // setQuickLogin calls.
        if (developinfo != null && developinfo.contains("DX_SDK_QUICK_LOGIN")) {
            SdkConstant.SDK_QUICK_LOGIN = developinfo.getString("DX_SDK_QUICK_LOGIN");
            quickLogin = "1".equals(SdkConstant.SDK_QUICK_LOGIN);
        }
        if (developinfo != null && developinfo.contains("DX_SDK_SHOW_INDENTIFY"))
            SdkConstant.SHOW_INDENTIFY = developinfo.getString("DX_SDK_SHOW_INDENTIFY");
        if (developinfo != null && developinfo.contains("DX_SDK_SHOW_INVITATION"))
            SdkConstant.SHOW_INVITATION = developinfo.getString("DX_SDK_SHOW_INVITATION");
        if (developinfo != null && developinfo.contains("DX_SDK_SHOW_FLOAT"))
            SdkConstant.SDK_FLOAT_SHOW = "1".equals(developinfo.getString("DX_SDK_SHOW_FLOAT"));
        if (developinfo != null && developinfo.contains("DX_SDK_SHOW_TIPS"))
            SdkConstant.SDK_TIPS_SHOW = "1".equals(developinfo.getString("DX_SDK_SHOW_TIPS"));
        if (developinfo != null && developinfo.contains("DX_SDK_HELP_CONTACT"))
            SdkConstant.SDK_HELP_CONTACT = developinfo.getString("DX_SDK_HELP_CONTACT");
        if (developinfo != null && developinfo.contains("SDK_FIRST_SHOW_REGISTER"))
            SdkConstant.SDK_FIRST_SHOW_REGISTER = "1".equals(developinfo.getString("SDK_FIRST_SHOW_REGISTER"));
        // The channel info is serialized to JSON only when MiriMex has some. Otherwise
        // SDK_CHANNEL_INFO keeps its earlier value.
        if(MiriMex.getInstance().getChannelInfo()!=null){
            SdkConstant.SDK_CHANNEL_INFO = MiriMex.getInstance().getChannelInfo().toJSONString();
        }
    }

    /**
     * Steps run in a fixed order: config statics, then context, then initSdk. Init success or
     * failure reaches the framework asynchronously through MiriMex.initSdk under the name
     * "dxplaysdk", not as a BaseResult. The listeners are registered right after initSdk is
     * called, whatever its outcome, so they are in place before any login or logout the game
     * starts later.
     */
    private void initPlugin(Context context) {
        Log.e(LOG_TAG, "init  invoked");
        checkSdkConstant();
        HuosdkManager.getInstance().setContext(context);
        HuosdkManager.getInstance().initSdk(context, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String message) {
                Log.e(LOG_TAG, "huosdk initSuccess");
                MiriMex.getInstance().initSdk("dxplaysdk", MiriMex.PLUGIN_INIT_SUCCESS);
            }

            @Override
            public void initError(String code, String message) {
                Log.e(LOG_TAG, "huosdk initError：" + message + ":" + code);
                MiriMex.getInstance().initSdk("dxplaysdk", MiriMex.PLUGIN_INIT_FAIL);
            }
        });
        HuosdkManager.getInstance().registerEmulatorSensorManager(context);

        HuosdkManager.getInstance().addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack loginResultBean) {
                Log.e(LOG_TAG, "huosdk loginSuccess");
                // Any channel other than 0 counts as supporting openid login. In that case a
                // non-empty extInfo.openid replaces mem_id as the user id. For example, channel 3
                // with mem_id "100" and openid "abc" gives userId "abc", while channel 0 keeps
                // "100".
                boolean isSupportFbLogin = MiriMex.getInstance().getCurrChannel() != 0;
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN,
                        DxResultCode.CODE_OPERATE_SUCCESS, "登录成功");
                DxUserInfo userInfo = new DxUserInfo();
                userInfo.userId = loginResultBean.mem_id;

                if (isSupportFbLogin && !TextUtils.isEmpty(loginResultBean.extInfo.openid)) {
                    userInfo.userId = loginResultBean.extInfo.openid;
                }
                userInfo.userToken = loginResultBean.user_token;
                userInfo.userfrom = "mobile";
                // userfrom defaults to "mobile". thirdLoginData holds the data of the loginCustom
                // call that this login answers, if there was one, and is used only once.
                if (thirdLoginData != null && thirdLoginData.contains("userfrom"))
                    userInfo.userfrom = thirdLoginData.getString("userfrom");
                thirdLoginData = null;
                // Each profile field is copied only when it is non-empty, so empty values leave
                // the DxUserInfo defaults in place.
                if (!TextUtils.isEmpty(loginResultBean.extInfo.nickname))
                    userInfo.nickname = loginResultBean.extInfo.nickname;
                if (!TextUtils.isEmpty(loginResultBean.extInfo.portrait))
                    userInfo.portrait = loginResultBean.extInfo.portrait;
                // The binding flag is true only when extInfo.mobile is exactly "1". An empty value
                // leaves the default untouched.
                if (!TextUtils.isEmpty(loginResultBean.extInfo.mobile))
                    userInfo.isBindingMobile = loginResultBean.extInfo.mobile.equals("1");
                if (!TextUtils.isEmpty(loginResultBean.extInfo.sex))
                    userInfo.sex = loginResultBean.extInfo.sex;
                if (!TextUtils.isEmpty(loginResultBean.extInfo.city))
                    userInfo.city = loginResultBean.extInfo.city;
                if (!TextUtils.isEmpty(loginResultBean.extInfo.province))
                    userInfo.province = loginResultBean.extInfo.province;
                if (!TextUtils.isEmpty(loginResultBean.extInfo.country))
                    userInfo.country = loginResultBean.extInfo.country;
                if (!TextUtils.isEmpty(loginResultBean.extInfo.year))
                    userInfo.birthdate = loginResultBean.extInfo.year;

                // "openid" here always carries mem_id, whatever the channel. It can therefore
                // differ from userInfo.userId when the openid override above has applied.
                CustomData data = new CustomData();
                data.put("dx_user_info", userInfo);
                data.put("openid", loginResultBean.mem_id);
                data.put("login_mode", loginResultBean.login_mode);
                result.setData(data);
                Log.e(LOG_TAG, "userInfo:" + userInfo.toString());
                MiriMex.getInstance().onBaseResult(result);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Log.e(LOG_TAG, "huosdk loginError：" + loginErrorMsg.msg + ":" + loginErrorMsg.code);
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN,
                        DxResultCode.CODE_OPERATE_FAIL, "登录失败");
                MiriMex.getInstance().onBaseResult(result);
            }
        });

        HuosdkManager.getInstance().addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int code, String msg, String extra) {
                Log.e(LOG_TAG, "huosdk logoutSuccess");
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGOUT,
                        DxResultCode.CODE_OPERATE_SUCCESS, "登出成功");
                MiriMex.getInstance().onBaseResult(result);
            }

            @Override
            public void logoutError(int code, String msg, String extra) {
                Log.e(LOG_TAG, "huosdk logoutError：" + extra + ":" + msg + ":" + code);
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGOUT,
                        DxResultCode.CODE_OPERATE_FAIL, "登出失败");
                MiriMex.getInstance().onBaseResult(result);
            }
        });

        // Reports the answer to bindingMobileStatus. onError means "not bound" and is sent as an
        // operation failure, not as a network error.
        HuosdkManager.getInstance().addBindingMobileStatusListener(new OnBindingMobileStatusListener() {
            @Override
            public void onSuccess() {
                Log.e(LOG_TAG, "huosdk bindingMobileStatusOnSuccess");
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_BINDING_MOBILE_STATUS,
                        DxResultCode.CODE_OPERATE_SUCCESS, "已绑定手机");
                MiriMex.getInstance().onBaseResult(result);
            }

            @Override
            public void onError() {
                Log.e(LOG_TAG, "huosdk bindingMobileStatusOnError");
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_BINDING_MOBILE_STATUS,
                        DxResultCode.CODE_OPERATE_FAIL, "未绑定手机");
                MiriMex.getInstance().onBaseResult(result);
            }
        });

        // Of all the lifecycle hooks, only onDestroy does anything: it lets HuosdkManager release
        // its resources.
        MiriMex.getInstance().setActivityCallback(new DxActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onDestroy() {
                Log.e(LOG_TAG, "huosdk recycle");
                HuosdkManager.getInstance().recycle();
            }
        });
    }

    /**
     * Never returns null. A null input gives an empty RoleInfo. If a getter throws, the exception
     * is printed and the fields set so far are kept. Creation and modification times are both set
     * to the current time in whole seconds as a decimal string, so 12345678 ms becomes "12345".
     */
    private RoleInfo getRoleInfo(UserExtraData userExtraData, boolean fromPay) {
        RoleInfo roleInfo = new RoleInfo();
        if (userExtraData != null) {
            try {
                // A pay request always sends role type 1. Role submissions send the game's own
                // data type.
                roleInfo.setRole_type(fromPay ? 1 : userExtraData.getDataType());
                roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
                roleInfo.setParty_name(userExtraData.getRolePartyName());
                roleInfo.setRole_balence(userExtraData.getRoleBalance());
                roleInfo.setRole_id(userExtraData.getRoleId());
                roleInfo.setRole_level(userExtraData.getRoleLevel());
                roleInfo.setRole_name(userExtraData.getRoleName());
                roleInfo.setRole_vip(userExtraData.getRoleVip());
                roleInfo.setServer_id(userExtraData.getServerId());
                roleInfo.setServer_name(userExtraData.getServerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return roleInfo;
    }

    /**
     * Like getRoleInfo, this returns an empty object for null input and a partly filled one if a
     * getter throws. The caller always gets a non-null CustomPayParam.
     */
    private CustomPayParam getPayParam(PayParams payParams) {
        CustomPayParam customPayParam = new CustomPayParam();
        if (payParams != null) {
            try {
                customPayParam.setCp_order_id(payParams.getOrderId());
                customPayParam.setProduct_price(payParams.getPrice());
                customPayParam.setProduct_count(payParams.getCount());
                customPayParam.setProduct_id(payParams.getProductId());
                customPayParam.setProduct_name(payParams.getProductName());
                customPayParam.setProduct_desc(payParams.getProductDesc());
                customPayParam.setExchange_rate(payParams.getExchangeRate());
                customPayParam.setCurrency_name(payParams.getCurrencyName());
                customPayParam.setExt(payParams.getExtension());
                // Passing true stamps the nested role info with role type 1.
                customPayParam.setRoleinfo(getRoleInfo(payParams.getRoleInfo(), true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customPayParam;
    }

    /**
     * Allows levels 0, 1, 10 and 50, and any positive multiple of 100. So 200 passes, while 150,
     * 99 and 37 are skipped. The level > 0 check is needed because in Java -100 % 100 is 0, so
     * without it -100 would pass.
     */
    private boolean checkUploadLevel(int level) {
        return level == 0 || level == 1 || level == 10 || level == 50 || (level > 0 && level % 100 == 0);
    }

    /**
     * Changes the caller's PayParams in place, so the test price and rate travel with the same
     * object into getPayParam and showPay.
     */
    private void checkPayTest(PayParams payParams) {
        if(payParams==null)
            return;
        // Test pay is on only when DX_SDK_TEST_PAY is exactly "1". Null developinfo or a missing
        // key means off.
        boolean payTest = developinfo!=null && developinfo.contains("DX_SDK_TEST_PAY") ? "1".equals(developinfo.getString("DX_SDK_TEST_PAY")) : false;
        if (payTest) { //检测支付测试
            // A missing test price falls back to 1.0 and a missing test rate falls back to 10.
            payParams.setPrice(developinfo.contains("DX_SDK_TEST_PRICE")?developinfo.getFloat("DX_SDK_TEST_PRICE").floatValue():1.0F);
            payParams.setExchangeRate(developinfo.contains("DX_SDK_TEST_EXCHANGE_RATE")?developinfo.getInteger("DX_SDK_TEST_EXCHANGE_RATE").intValue():10);
            Log.e(LOG_TAG, "checkPayTest payParams：" + payParams.toString());
        }
    }
    @Override
    public void login(CustomData customData) {
        Log.e(LOG_TAG, "login invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.e(LOG_TAG, "login：" + quickLogin);
                HuosdkManager.getInstance().showLogin(quickLogin);
            }
        });
    }

    /**
     * Public with a single CustomData parameter, so invokeMethod can call it by name. Null input
     * fails at once with code 4. Otherwise "channel_data" is posted to the verify URL.
     */
    public void verifyLogin(CustomData customData) {
        Log.e(LOG_TAG, "verifyLogin invoked");
        if (customData == null) {
            Log.e(LOG_TAG, "verifyLogin customData is null");
            BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN,
                    DxResultCode.CODE_PARAM_ERROR, "登录参数错误");
            MiriMex.getInstance().onBaseResult(result);
            return;
        }
        Log.e(LOG_TAG, "verifyLogin customData: " + customData.toString());
        ChannelBaseRequestBean bean = new ChannelBaseRequestBean();
        bean.setChannel_data(customData.getString("channel_data"));
        HttpParamsBuild builder = new HttpParamsBuild(GsonProvider.getGson().toJson(bean));
        HttpCallbackDecode<ChannelBaseResultBean> httpCallback = new HttpCallbackDecode<ChannelBaseResultBean>
                (MiriMex.getInstance().getActivity(), builder.getAuthkey()) {
            @Override
            public void onDataSuccess(ChannelBaseResultBean resultBean) {
                // Only status "1" counts as verified. The server's msg then goes to DxUser's
                // "onVerifyLogin" as "verify_result", and no BaseResult is sent. A null bean or
                // any other status is reported as a network error with code 7.
                if (resultBean != null && "1".equals(resultBean.getStatus())) {
                    Log.e(LOG_TAG, "verifyLogin onDataSuccess");
                    CustomData data = new CustomData();
                    data.put("verify_result", resultBean.getMsg());
                    DxUser.getInstance().invokeMethod("onVerifyLogin",data);
                } else {
                    Log.e(LOG_TAG, "verifyLogin result error");
                    BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN,
                            DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                    MiriMex.getInstance().onBaseResult(result);
                }
            }

            @Override
            public void onFailure(String statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Log.e(LOG_TAG, "verifyLogin onFailure：" + error_msg + ":" + statusCode);
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN,
                        DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                MiriMex.getInstance().onBaseResult(result);
            }
        };
        // The same three settings come before every request in this class, keeping the callback's
        // own toast and loading UI switched off so that results reach the game only as
        // BaseResults.
        httpCallback.setShowTs(false);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        HttpRequest.post(ApiUrls.verifyLoginUrl(), builder.getHttpParams(), httpCallback);
    }

    /**
     * Sends third-party account data to the custom-login URL. On success it imitates a normal
     * Huosdk login: it stores the token and notice, then calls the registered login listener, so
     * the game gets the usual login BaseResult.
     */
    public void loginCustom(CustomData customData) {
        Log.e(LOG_TAG, "loginCustom invoked");
        if (customData == null) {
            Log.e(LOG_TAG, "loginCustom customData is null");
            BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN,
                    DxResultCode.CODE_PARAM_ERROR, "登录参数错误");
            MiriMex.getInstance().onBaseResult(result);
            return;
        }
        Log.e(LOG_TAG, "loginCustom customData: " + customData.toString());
        // Must be stored before the request is sent, because the listener's loginSuccess reads
        // "userfrom" from it while building the user info.
        thirdLoginData = customData;
        ThirdLoginRequestBean thirdLoginRequestBean = new ThirdLoginRequestBean();
        thirdLoginRequestBean.setOpenid(customData.getString("openid"));
        thirdLoginRequestBean.setAccess_token(customData.getString("access_token"));
        thirdLoginRequestBean.setNickname(customData.getString("nickname"));
        thirdLoginRequestBean.setHead_img(customData.getString("head_img"));
        thirdLoginRequestBean.setExpires_date(customData.getString("expires_date"));
        thirdLoginRequestBean.setUserfrom(customData.getString("userfrom"));
        thirdLoginRequestBean.setIntroducer(customData.getString("introducer"));
        thirdLoginRequestBean.setSex(customData.getString("sex"));
        thirdLoginRequestBean.setCity(customData.getString("city"));
        thirdLoginRequestBean.setProvince(customData.getString("province"));
        thirdLoginRequestBean.setCountry(customData.getString("country"));
        thirdLoginRequestBean.setYear(customData.getString("year"));
        thirdLoginRequestBean.setChannel_data(customData.getString("channel_data"));
        HttpParamsBuild builder = new HttpParamsBuild(GsonProvider.getGson().toJson(thirdLoginRequestBean));
        HttpCallbackDecode<LoginResultBean> httpCallback = new HttpCallbackDecode<LoginResultBean>(MiriMex.getInstance().getActivity(), builder.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                // When data is null, or HuosdkInnerManager holds no login listener, neither a
                // success nor a failure is reported to the game.
                if (data != null) {
                    Log.e(LOG_TAG, "loginCustom onDataSuccess");
                    Session.setToken(data.getCp_user_token());
                    HuosdkInnerManager.notice = data.getNotice();
                    OnLoginListener loginListener = HuosdkInnerManager.getInstance().getLoginListener();
                    if (loginListener != null) {
                        loginListener.loginSuccess(new LogincallBack(data.getMem_id(), data.getCp_user_token(), new LogincallBack.ExtInfo(data)));
                        // The notice dialog opens only after the listener has run, and only when a
                        // listener exists.
                        DialogUtil.showNoticeDialog(HuosdkInnerManager.getInstance().getContext(), HuosdkInnerManager.notice);
                    }
                }
            }

            @Override
            public void onFailure(String statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Log.e(LOG_TAG, "loginCustom onFailure：" + error_msg + ":" + statusCode);
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN,
                        DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                MiriMex.getInstance().onBaseResult(result);
            }
        };
        httpCallback.setShowTs(false);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        HttpRequest.post(ApiUrls.loginCustomUrl(), builder.getHttpParams(), httpCallback);
    }

    @Override
    public void switchAccount(CustomData customData) {
        Log.e(LOG_TAG, "switchAccount invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().switchAccount();
            }
        });

    }

    @Override
    public void logout(CustomData customData) {
        Log.e(LOG_TAG, "logout invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().logout();
            }
        });
    }

    @Override
    public void submitExtraData(CustomData customData) {
        Log.e(LOG_TAG, "submitExtraData invoked");
        if (customData == null || !customData.contains("userExtraData")) {
            Log.e(LOG_TAG, "submitExtraData userExtraData is null");
            BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_SUBMIT_USER_DATA,
                    DxResultCode.CODE_PARAM_ERROR, "提交用户数据参数错误");
            MiriMex.getInstance().onBaseResult(result);
            return;
        }
        final UserExtraData extraData = (UserExtraData) customData.get("userExtraData");
        // Levels rejected by checkUploadLevel return quietly with no BaseResult at all. A level-37
        // submission, for example, is neither uploaded nor answered.
        if (!checkUploadLevel(extraData.getRoleLevel())) {
            Log.e(LOG_TAG, "submitExtraData level upload limit");
            return;
        }
        Log.e(LOG_TAG, "submitExtraData userExtraData：" + extraData.toString());
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Passing false keeps the game's data type as the role type, unlike the pay path.
                HuosdkManager.getInstance().setRoleInfo(getRoleInfo(extraData, false), new SubmitRoleInfoCallBack() {
                    @Override
                    public void submitSuccess() {
                        Log.e(LOG_TAG, "huosdk submitExtraData submitSuccess");
                        BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_SUBMIT_USER_DATA,
                                DxResultCode.CODE_OPERATE_SUCCESS, "提交用户数据成功");
                        MiriMex.getInstance().onBaseResult(result);
                    }

                    @Override
                    public void submitFail(String msg) {
                        Log.e(LOG_TAG, "huosdk submitExtraData submitFail：" + msg);
                        BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_SUBMIT_USER_DATA,
                                DxResultCode.CODE_OPERATE_FAIL, "提交用户数据失败");
                        MiriMex.getInstance().onBaseResult(result);
                    }
                });
            }
        });
    }

    @Override
    public void pay(CustomData customData) {
        Log.e(LOG_TAG, "pay invoked");
        if (customData == null || !customData.contains("payParams")) {
            Log.e(LOG_TAG, "pay payParams is null");
            BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                    DxResultCode.CODE_PARAM_ERROR, "支付参数错误");
            MiriMex.getInstance().onBaseResult(result);
            return;
        }
        // The value under "payParams" must be a PayParams, or this cast throws.
        final PayParams payParams = (PayParams) customData.get("payParams");
        Log.e(LOG_TAG, "pay payParams：" + payParams.toString());
        checkPayTest(payParams);
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().showPay(getPayParam(payParams), new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                        Log.e(LOG_TAG, "huosdk pay paymentSuccess");
                        BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                                DxResultCode.CODE_OPERATE_SUCCESS, "支付成功");
                        CustomData data = new CustomData();
                        // The amount reported to the game comes from Huosdk's payment callback,
                        // not from the PayParams that were sent.
                        data.put("payMoney", paymentCallbackInfo.money);
                        result.setData(data);
                        MiriMex.getInstance().onBaseResult(result);
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        // The error details are only logged. The game sees a generic pay failure
                        // with code 1.
                        Log.e(LOG_TAG, "huosdk pay paymentError：" + paymentErrorMsg.msg + ":" + paymentErrorMsg.code + ":" + paymentErrorMsg.money);
                        BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                                DxResultCode.CODE_OPERATE_FAIL, "支付失败");
                        MiriMex.getInstance().onBaseResult(result);
                    }
                });
            }
        });
    }

    /**
     * Has two routes. When SDK_PAY_SWITCH is on, pay runs at once with no server order. Otherwise
     * the order and role info are posted to the order URL, and the response picks either Huosdk
     * pay or the payCustom route.
     */
    public void getOrderId(final CustomData customData) {
        Log.e(LOG_TAG, "getOrderId invoked");
        if (customData == null || !customData.contains("payParams")) {
            Log.e(LOG_TAG, "getOrderId payParams is null");
            BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                    DxResultCode.CODE_PARAM_ERROR, "支付参数错误");
            MiriMex.getInstance().onBaseResult(result);
            return;
        }
        Log.e(LOG_TAG, "getOrderId payParams：" + customData.toString());
        // Declared final, together with customData, because the HTTP callback below uses both.
        final PayParams payParams = (PayParams) customData.get("payParams");
        if (SdkConstant.SDK_PAY_SWITCH) { //不走服务端下单接口 直接调起SDK的支付
            Log.e(LOG_TAG, "getOrderId switch pay");
            pay(customData);
        } else {
            CustomPayParam payParam = getPayParam(payParams);
            ChannelPayRequestBean bean = new ChannelPayRequestBean();
            bean.setChannel_data(customData.getString("channel_data"));
            bean.setHd_orderinfo(payParam);
            bean.setHd_roleinfo(payParam.getRoleinfo());
            HttpParamsBuild builder = new HttpParamsBuild(GsonProvider.getGson().toJson(bean));
            // Unlike the other requests, this callback is built with MiriMex's context rather than
            // its activity.
            HttpCallbackDecode<ChannelOrderResultBean> httpCallback = new HttpCallbackDecode<ChannelOrderResultBean>(MiriMex.getInstance().getContext(), builder.getAuthkey()) {
                @Override
                public void onDataSuccess(ChannelOrderResultBean resultBean) {
                    if (resultBean == null) {
                        Log.e(LOG_TAG, "getOrderId result is null");
                        BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                                DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                        MiriMex.getInstance().onBaseResult(result);
                    } else {
                        Log.e(LOG_TAG, "getOrderId onDataSuccess");
                        if ("1".equals(resultBean.getStatus())) { //sdk 支付
                            pay(customData);
                        } else {
                            // Any status other than "1" needs a server order id. Without one, the
                            // answer is treated as a network error with code 7.
                            if (TextUtils.isEmpty(resultBean.getHd_order_id())) {
                                Log.e(LOG_TAG, "getOrderId result error");
                                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                                        DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                                MiriMex.getInstance().onBaseResult(result);
                            } else {
                                recordPayParams = payParams; //记录支付参数 用于查单
                                // These keys are written into the caller's own customData, which
                                // is then passed whole to payCustom.
                                customData.put("agentgame", SdkConstant.HS_AGENT);
                                if (!TextUtils.isEmpty(resultBean.getHd_order_id())) {
                                    customData.put("hd_order_id", resultBean.getHd_order_id());
                                }
                                if (!TextUtils.isEmpty(resultBean.getHd_order_data())) {
                                    customData.put("hd_order_data", resultBean.getHd_order_data());
                                }
                                DxPay.getInstance().invokeMethod("payCustom", customData);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    Log.e(LOG_TAG, "getOrderId onFailure：" + error_msg + ":" + statusCode);
                    BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                            DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                    MiriMex.getInstance().onBaseResult(result);
                }
            };
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            HttpRequest.post(ApiUrls.getOrderIdUrl(), builder.getHttpParams(), httpCallback);
        }
    }

    public void queryOrderInfo(CustomData customData) {
        // Null input gives code 4. Any other input starts a polling query whose final outcome is
        // success, failure, timeout or network error.
        Log.e(LOG_TAG, "queryOrderInfo invoked");
        if (customData == null) {
            Log.e(LOG_TAG, "queryOrderInfo customData is null");
            BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                    DxResultCode.CODE_PARAM_ERROR, "支付参数错误");
            MiriMex.getInstance().onBaseResult(result);
            return;
        }
        Log.e(LOG_TAG, "queryOrderInfo customData: " + customData.toString());
        final ChannelPayRequestBean bean = new ChannelPayRequestBean();
        // Unlike verifyLogin and getOrderId, this sends the whole customData as JSON for
        // channel_data, not its "channel_data" entry.
        bean.setChannel_data(customData.toJSONString());
        // The order recorded by the last payCustom route is attached when there is one. Otherwise
        // only the channel data is sent.
        if (recordPayParams != null) {
            Log.e(LOG_TAG, "queryOrderInfo recordPayParams: " + recordPayParams.toString());
            CustomPayParam payParam = getPayParam(recordPayParams);
            bean.setHd_orderinfo(payParam);
            bean.setHd_roleinfo(payParam.getRoleinfo());
        }
        // Built once and reused by every retry below, so every poll sends exactly the same params
        // and uses the same auth key.
        final HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonProvider.getGson().toJson(bean));
        final HttpCallbackDecode httpCallback = new HttpCallbackDecode<ChannelBaseResultBean>(MiriMex.getInstance().getActivity(), httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(ChannelBaseResultBean resultBean) {
                if (resultBean == null) {
                    Log.e(LOG_TAG, "queryOrderInfo result is null");
                    queryOrderCount = 0;
                    BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                            DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                    MiriMex.getInstance().onBaseResult(result);
                } else {
                    Log.e(LOG_TAG, "queryOrderInfo onDataSuccess");
                    // Status "1" is paid, "2" is pending, and any other value is a failed payment.
                    // Every outcome except a retried "2" resets the shared counter.
                    if ("1".equals(resultBean.getStatus())) {
                        Log.e(LOG_TAG, "queryOrderInfo pay success");
                        queryOrderCount = 0;
                        BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                                DxResultCode.CODE_OPERATE_SUCCESS, "支付成功");
                        MiriMex.getInstance().onBaseResult(result);
                    } else if ("2".equals(resultBean.getStatus())) {
                        Log.e(LOG_TAG, "queryOrderInfo pay wait query order");
                        // queryOrderCount is an instance field shared by every query on this
                        // plugin and is reset to 0 on each final outcome. With maxQueryOrderCount
                        // 10, the eleventh "2" ends polling. That makes at most 11 requests: the
                        // first plus 10 retries, about 10 s of delays.
                        queryOrderCount++;
                        if (queryOrderCount > maxQueryOrderCount) {
                            queryOrderCount = 0;
                            BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                                    DxResultCode.CODE_OPERATE_TIMEOUT, "查询订单超时");
                            MiriMex.getInstance().onBaseResult(result);
                        } else {
                            // "this" is this anonymous callback. Reposting it means each retry is
                            // handled by the same success and failure logic.
                            final HttpCallbackDecode httpCallback = this;
                            // The no-argument Handler binds to the Looper of the thread running
                            // onDataSuccess, so that thread must have one. The retry runs on it
                            // one second later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(LOG_TAG, "queryOrderInfo count:" + queryOrderCount);
                                    HttpRequest.post(ApiUrls.queryOrderUrl(), httpParamsBuild.getHttpParams(), httpCallback);
                                }
                            }, 1000);
                        }
                    } else {
                        Log.e(LOG_TAG, "queryOrderInfo pay fail");
                        queryOrderCount = 0;
                        BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                                DxResultCode.CODE_OPERATE_FAIL, "支付失败");
                        MiriMex.getInstance().onBaseResult(result);
                    }
                }
            }

            @Override
            public void onFailure(String statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Log.e(LOG_TAG, "queryOrderInfo onFailure：" + error_msg + ":" + statusCode);
                // A transport failure ends polling immediately with code 7 and resets the counter,
                // even in the middle of retries.
                queryOrderCount = 0;
                BaseResult result = new BaseResult(DxConstants.PLUGIN_TYPE_PAY, DxResultType.TYPE_PAY,
                        DxResultCode.CODE_NETWORK_ERROR, "网络错误");
                MiriMex.getInstance().onBaseResult(result);
            }
        };
        httpCallback.setShowTs(false);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        HttpRequest.post(ApiUrls.queryOrderUrl(), httpParamsBuild.getHttpParams(), httpCallback);
    }

    /**
     * A non-empty DX_SDK_QUICK_LOGIN param locks the mode, and then this call does nothing. A null
     * input or a missing key also leaves it unchanged. A new value takes effect on the next login
     * call.
     */
    public void setQuickLogin(CustomData customData) {
        Log.e(LOG_TAG, "setQuickLogin invoked");
        if (!TextUtils.isEmpty(SdkConstant.SDK_QUICK_LOGIN)) {
            Log.e(LOG_TAG, "setQuickLogin is ignore");
            return;
        }
        if (customData == null || !customData.contains("quickLogin")) {
            return;
        }
        quickLogin = customData.getBoolean("quickLogin");
        Log.e(LOG_TAG, "setQuickLogin：" + quickLogin);
    }

    /**
     * Runs on the main thread because it opens Huosdk UI.
     */
    public void bindingMobile(CustomData customData) {
        Log.e(LOG_TAG, "bindingMobile invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().openBindingMobile();
            }
        });

    }

    /**
     * The answer comes back through the binding-mobile listener as TYPE_BINDING_MOBILE_STATUS.
     */
    public void bindingMobileStatus(CustomData customData) {
        Log.e(LOG_TAG, "bindingMobileStatus invoked");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().bindingMobileStatus();
            }
        });
    }

    /**
     * Null input returns quietly with no BaseResult. Every value is read on the calling thread
     * before the report is posted to the main thread.
     */
    public void reportErrorLog(CustomData customData) {
        Log.e(LOG_TAG, "reportErrorLog invoked");
        if (customData == null) {
            Log.e(LOG_TAG, "reportErrorLog customData is null");
            return;
        }
        Log.e(LOG_TAG, "reportErrorLog customData: " + customData.toString());
        final String errorMsg = customData.getString("errorMsg");
        final String errorCode = customData.getString("errorCode");
        // The remarks are prefixed, so a remark "x" is sent as "CP===x".
        final String remarks = "CP===" + customData.getString("remarks");
        final String requestUrl = customData.getString("requestUrl");
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The last argument is the JSON of a newly built BaseRequestBean, not anything
                // taken from the game's input.
                HuosdkManager.getInstance().reportErrorLog(errorMsg, errorCode, remarks, requestUrl,
                        GsonProvider.getGson().toJson(new BaseRequestBean()));
            }
        });
    }

    /**
     * This follows setQuickLogin's rules: a non-empty DX_SDK_DIRECT_LOGIN param locks the setting,
     * and a missing key changes nothing. The new value, however, is pushed into HuosdkManager on
     * the main thread instead of being kept in a field here.
     */
    public void setDirectLogin(CustomData customData) {
        Log.e(LOG_TAG, "setDirectLogin invoked");
        if (!TextUtils.isEmpty(SdkConstant.SDK_DIRECT_LOGIN)) {
            Log.e(LOG_TAG, "setDirectLogin is ignore");
            return;
        }
        if (customData == null || !customData.contains("directLogin")) {
            return;
        }
        final boolean directLogin = customData.getBoolean("directLogin");
        Log.e(LOG_TAG, "setDirectLogin：" + directLogin);
        MiriMex.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HuosdkManager.getInstance().setDirectLogin(directLogin);
            }
        });
    }

    /**
     * Returns the same SdkConstant.HS_AGENT value that getOrderId puts under "agentgame". Through
     * invokeMethod, it gives the game a non-null return value.
     */
    public String getAgentGame(CustomData customData) {
        Log.e(LOG_TAG, "getAgentGame invoked");
        return SdkConstant.HS_AGENT;
    }

    @Override
    public boolean isSupportMethod(String functionName) {
        Log.e(LOG_TAG, "isSupportMethod " + functionName);
        boolean ret = false;
        Method[] methods = this.getClass().getMethods();
        for (Method m : methods) {
            if (m.getName().equals(functionName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    public Object invokeMethod(String functionName, CustomData customData) {
        Log.e(LOG_TAG, "invokeMethod " + functionName);
        Method m;
        Object ret = null;
        try {
            m = this.getClass().getMethod(functionName, CustomData.class);
            ret = m.invoke(this, customData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
