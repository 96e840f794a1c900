/*
 * Bridges the MiriMex framework's tracking calls to the Umeng analytics agent (MobclickAgent).
 * Framework results for login, logout, account switch and payment reach the listener installed in
 * init. That listener packs them into CustomData with is_success, userId and userfrom keys and
 * passes them on through DxTrack. onEvent turns event codes plus such data into Umeng events and
 * profile sign-in or sign-off calls. Payment details arrive in two steps: onStartEvent stores
 * PayParams in a field that the later pay branch of onEvent reads. Extra operations, such as the
 * preset-property methods, are reached by name through isSupportMethod and invokeMethod using
 * reflection.
 */
package com.mirimex.plugin;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.BaseResultListener;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxActivityCallback;
import com.mirimex.framework.DxResultCode;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.ITrackPlugin;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @file UMTrackPlugin.java
 * @namespace com.mirimex.plugin
 * @class UMTrackPlugin
 */
public class UMTrackPlugin implements ITrackPlugin{
    public static final String LOG_TAG = "UMTrackPlugin";
    /**
     * Set by onStartEvent for EVENT_PAY and read by onEvent for EVENT_PAY. It is not cleared after
     * the pay event is sent, so it stays until the next pay start event.
     */
    private PayParams payParams;
    /**
     * Constructing the plugin runs init(), which registers this plugin's result and activity
     * callbacks on the MiriMex singleton.
     */
    public UMTrackPlugin() {init();}

    /**
     * Expects data to hold an int under eventId and a CustomData under eventData, and casts
     * eventData without a type check. Codes with no matching case fall through the switch and send
     * nothing.
     */
    @Override
    public void onEvent(CustomData data) {
        Log.e(LOG_TAG, "onEvent invoked");
        if (data != null) {
            int trackEventCode = data.getInteger("eventId");
            CustomData eventData = (CustomData)data.get("eventData");
            // The register, switch and enter-game branches only send a fixed event id and never
            // read eventData, so they work even when eventData is null. The login, logout,
            // create-role and level-up branches call eventData methods directly.
            switch (trackEventCode) {
                case EVENT_REGISTER: // 注册
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_REGISTER");
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "register");
                    break;

                case EVENT_LOGIN: // 登录
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_LOGIN");
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "login");
                    // The early break is taken only when both userId and is_success are absent. If
                    // either key is present, the code goes on to read is_success.
                    if(!eventData.contains("userId")&&!eventData.contains("is_success"))break;
                    boolean is_success = eventData.getBoolean("is_success");
                    if(is_success){
                        String userId = eventData.getString("userId");
                        // Profile sign-in happens only on success with userfrom present. For
                        // example, userfrom "mobile" with userId "1001" calls
                        // onProfileSignIn("1001"), while userfrom "guest" calls
                        // onProfileSignIn("guest", "1001"), so the provider is recorded with the
                        // id.
                        if (eventData.contains("userfrom")) {
                            String method = eventData.getString("userfrom");
                            if (!"mobile".equals(method)) {
                                MobclickAgent.onProfileSignIn(method, userId);
                                Log.d(LOG_TAG,"三方登录：method = "+method+" is_success = "+userId);
                            } else {
                                Log.d(LOG_TAG,"自登录：userId"+userId);
                                MobclickAgent.onProfileSignIn(userId);
                            }
                        }
                    }
                    break;

                case EVENT_LOGOUT: // 注销
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_LOGOUT");
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "logout");
                    // Sign-off depends only on the is_success key being present, not on its value.
                    // A failed logout, which init reports with is_success false, therefore still
                    // signs the profile off.
                    if(eventData.contains("is_success")){
                        // 友盟的userid只在登录时有效，需要在注销后手动接口清除
                        MobclickAgent.onProfileSignOff();
                    }
                    break;

                case EVENT_SWITCH: // 切换账号
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_SWITCH");
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "switch");
                    break;

                case EVENT_ENTER_GAME: // 进入游戏
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_ENTER_GAME");
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "enter_game");
                    break;

                case EVENT_EXIT_GAME: // 退出游戏
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_EXIT_GAME");
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "exit_game");
                    // onKillProcess comes after the exit event, so that event is issued before the
                    // agent is told the process is ending.
                    MobclickAgent.onKillProcess(MiriMex.getInstance().getActivity());
                    break;

                case EVENT_CREATE_ROLE: // 创建角色
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_CREATE_ROLE");
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "create_role");

                    // When userExtraData is present, create_role is reported a second time, now
                    // through onEventObject with a role_id attribute, so the plain count and the
                    // attributed event share one id.
                    if (eventData.contains("userExtraData")) {
                        // 玩家行为数据
                        UserExtraData userExtraData = (UserExtraData) eventData.get("userExtraData");
                        HashMap<String ,Object> map =new HashMap<>();
                        map.put("role_id",userExtraData.getRoleId());
                        MobclickAgent.onEventObject(MiriMex.getInstance().getActivity(),"create_role",map);
                    }
                    break;

                case EVENT_LEVEL_UP: // 角色升级
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_LEVEL_UP");
                    if (eventData.contains("userExtraData")) {
                        UserExtraData userExtraData = (UserExtraData)eventData.get("userExtraData");
                        int roleLevel = userExtraData.getRoleLevel();

                        // onEventValue sends the event id userExtraData with the attribute map
                        // from getUserExtraData and the role level as the numeric value; a role at
                        // level 12 yields value 12.
                        MobclickAgent.onEventValue(MiriMex.getInstance().getActivity(), "userExtraData",getUserExtraData(userExtraData),roleLevel);
                        Log.d(LOG_TAG,"EVENT_LEVEL_UP："+"userExtraData = "+userExtraData.toString());
                    }
                    break;

                case EVENT_PAY: // 支付
                    Log.e(LOG_TAG, "ITrackPlugin.EVENT_PAY");
                    if(eventData ==null)break;
                    // A payParams field set by onStartEvent takes precedence over any payParams
                    // inside eventData. The pay result that init forwards holds only is_success,
                    // so for it an event goes out only if onStartEvent stored PayParams first;
                    // otherwise neither branch runs and nothing is recorded.
                    if (payParams != null) {
                        Log.d(LOG_TAG,"EVENT_PAY："+"payParams = "+payParams.toString()+" is_success = "+eventData.getString("is_success"));
                        MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "pay",getPayParams(payParams,eventData.getString("is_success")));

                    } else if (eventData.contains("payParams")) {
                        PayParams payParams = (PayParams) eventData.get("payParams");
                        Log.d(LOG_TAG,"EVENT_PAY："+"custom_payParams = "+payParams.toString());
                        MobclickAgent.onEvent(MiriMex.getInstance().getActivity(), "pay",getPayParams(payParams,eventData.getString("is_success")));

                    }
                    break;
            }
        }
    }

    @Override
    public void onCustomEvent(CustomData data) {
        Log.e(LOG_TAG, "onCustomEvent invoked");
        //自己使用此方法时若为了统计使用请不要id 重复
        if (data != null) {
            String eventType = data.getString("eventType");
            CustomData eventData = (CustomData)data.get("eventData");
            Log.d(LOG_TAG,"onCustomEvent："+"eventType = "+eventType + "eventData = " + eventData);
            if (!TextUtils.isEmpty(eventType)) {
                if(eventData !=null) {
                    MobclickAgent.onEvent(MiriMex.getInstance().getActivity(),eventType, eventData.toString());
                }else{
                    MobclickAgent.onEventObject(MiriMex.getInstance().getActivity(),eventType, null);
                }
            }
        }
    }

    /**
     * Only EVENT_PAY is handled. The field is overwritten on every pay start and set to null when
     * the start event carries no payParams, so the next pay event then falls back to eventData's
     * own payParams.
     */
    @Override
    public void onStartEvent(CustomData data) {
        Log.e(LOG_TAG, "onStartEvent invoked");
        if (data != null) {
            int trackEventCode = data.getInteger("eventId");
            CustomData eventData = (CustomData)data.get("eventData");
            switch (trackEventCode) {
                case EVENT_PAY: // 支付
                    if ((eventData != null) && eventData.contains("payParams")) {
                        payParams = (PayParams) eventData.get("payParams");
                    } else {
                        payParams = null;
                    }
                    break;
            }
        }
    }

    /**
     * Only logs the custom event type and data; nothing is sent to the agent.
     */
    @Override
    public void onStartCustomEvent(CustomData data) {
        Log.e(LOG_TAG, "onStartCustomEvent invoked");
        if (data != null) {
            String eventType = data.getString("eventType");
            CustomData eventData = (CustomData)data.get("eventData");
            Log.d(LOG_TAG,"onStartCustomEvent："+"eventType = "+eventType + "eventData = " + eventData);
        }
    }

    /**
     * Runs from the constructor, so the listener and callback are installed as soon as the plugin
     * object exists. The 40000L passed to the agent's session continuation setting is 40 seconds
     * in milliseconds.
     */
    public void init() {
        Log.e(LOG_TAG, "init invoked");
        MobclickAgent.setSessionContinueMillis(40000L);
        //友盟第一次启动事件显示统计
        setFirstLaunchEvent();
        // Each handled result builds a fresh CustomData in which is_success is true only for
        // CODE_OPERATE_SUCCESS, then forwards it through DxTrack with the matching event code.
        // Result types without a case send nothing.
        MiriMex.getInstance().setBaseResultListener(new BaseResultListener() {
            @Override
            public void onBaseResult(BaseResult result) {
                if (result != null) {
                    CustomData obj = new CustomData();
                    switch (result.getType()) {
                        case DxResultType.TYPE_LOGIN: // 登录
                            Log.e(LOG_TAG, "LOGIN");
                            // userfrom starts as mobile, so a login whose data yields no user info
                            // is treated as a self login. When user info exists, its userfrom
                            // replaces the default even if that value is null.
                            String userfrom = "mobile";
                            int login_mode = 0;
                            CustomData resultData = result.getData();
                            if (resultData != null) {
                                DxUserInfo userInfo =DxUserInfo.fromCustomData(resultData);
                                Log.d(LOG_TAG,"LOGIN："+"userInfo = "+userInfo);
                                if (userInfo != null) {
                                    userfrom = userInfo.userfrom;
                                    String userIdString = userInfo.userId;
                                    // userId is put in both branches, so the key exists whenever
                                    // user info was parsed, which is one of the two keys onEvent's
                                    // login branch checks for.
                                    if (userIdString != null) {
                                        obj.put("userId", userIdString);
                                    } else {
                                        obj.put("userId", null);
                                    }
                                }
                                if (resultData.contains("login_mode")) {
                                    login_mode = resultData.getInteger("login_mode");
                                    Log.d(LOG_TAG,"LOGIN："+"login_mode = "+login_mode);
                                }
                            }
                            obj.put("userfrom", userfrom);//userfrom : mobile 为自登录
                            // Only CODE_OPERATE_SUCCESS is a success. Every other code is reported as
                            // is_success = false.
                            if (result.getCode() == DxResultCode.CODE_OPERATE_SUCCESS) {
                                obj.put("is_success", true);
                            } else {
                                obj.put("is_success", false);
                            }
                            // login_mode 1 marks a new account: the same obj is sent first as
                            // EVENT_REGISTER, then as EVENT_LOGIN, so a new player produces both
                            // events. Any other mode, or a missing key that leaves it at 0,
                            // produces only the login.
                            if (login_mode == 1) {
                                DxTrack.getInstance().onEvent(EVENT_REGISTER, obj);//注册
                            }
                            DxTrack.getInstance().onEvent(EVENT_LOGIN, obj);//登录
                            break;
                        case DxResultType.TYPE_LOGOUT: // 注销
                            Log.e(LOG_TAG, "LOGOUT");
                            if (result.getCode() == DxResultCode.CODE_OPERATE_SUCCESS) {
                                obj.put("is_success", true);
                            } else {
                                obj.put("is_success", false);
                            }
                            DxTrack.getInstance().onEvent(EVENT_LOGOUT, obj);
                            break;
                        case DxResultType.TYPE_SWITCH_ACCOUNT: // 切换账号
                            Log.e(LOG_TAG, "SWITCH_ACCOUNT");
                            if (result.getCode() == DxResultCode.CODE_OPERATE_SUCCESS) {
                                obj.put("is_success", true);
                            } else {
                                obj.put("is_success", false);
                            }
                            DxTrack.getInstance().onEvent(EVENT_SWITCH, obj);
                            break;
                        case DxResultType.TYPE_PAY: // 支付
                            Log.e(LOG_TAG, "TYPE_PAY");
                            if (result.getCode() == DxResultCode.CODE_OPERATE_SUCCESS) {
                                obj.put("is_success", true);
                            } else {
                                obj.put("is_success", false);
                            }

                            DxTrack.getInstance().onEvent(EVENT_PAY, obj);
                            break;
                    }
                }
            }
        });

        // Every callback method has an empty body, so activity results and lifecycle calls trigger
        // no tracking here.
        MiriMex.getInstance().setActivityCallback(new DxActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onStop() {
            }
        });
    }

     /**
      * Builds the attribute map for the pay event with every value as a String. Numbers go through
      * String.valueOf or string concatenation, so a count of 3 becomes "3". issuccess is copied
      * exactly as the caller read it.
      */
     private HashMap<String, String> getPayParams(PayParams mypayParams,String issuccess) {
        HashMap<String, String> obj = new HashMap<>();
        obj.put("orderId", mypayParams.getOrderId());   //商品的订单号
        obj.put("price", "" + mypayParams.getPrice());   //商品的价格
        obj.put("count", String.valueOf(mypayParams.getCount())); //商品的数量
        obj.put("productId", mypayParams.getProductId());   //商品编号
        obj.put("productName", mypayParams.getProductName()); //商品名称
        obj.put("productDesc", mypayParams.getProductDesc()); //商品描述
        obj.put("exchangeRate", String.valueOf(mypayParams.getExchangeRate())); //游戏内货币兑换汇率
        obj.put("currencyName", mypayParams.getCurrencyName()); //游戏内货币名称
        obj.put("extension", mypayParams.getExtension());  //自定义扩展数据
        obj.put("issuccess",issuccess);
        return obj;
    }

    /**
     * Same string-only map for the level-up event. roleVip and roleBalance are converted to text,
     * and the other fields are copied straight from their getters.
     */
    private Map<String, String> getUserExtraData(UserExtraData userExtraData) {
        Map<String, String> map_value = new HashMap<>();
        map_value.put("serverId", userExtraData.getServerId()); //用户所在区服ID
        map_value.put("serverName", userExtraData.getServerName());  //用户所在区服名称
        map_value.put("roleId", userExtraData.getRoleId());  //用户所扮演角色ID
        map_value.put("roleName", userExtraData.getRoleName());  //用户所扮演角色名
        map_value.put("roleVip", String.valueOf(userExtraData.getRoleVip()));  //用户VIP等级
        map_value.put("rolePartyId", userExtraData.getRolePartyId());  //用户所在公会
        map_value.put("rolePartyName", userExtraData.getRolePartyName());  //用户所在公会名称
        map_value.put("roleBalance", ""+ userExtraData.getRoleBalance());   //用户游戏币余额
        return map_value;
    }
    /**
     * Registers login, pay and register, the same event ids that onEvent sends, to be counted as
     * first-launch events.
     */
    private void setFirstLaunchEvent(){
        List<String> lists = new ArrayList<>();
         lists.add("login");
         lists.add("pay");
        lists.add("register");
        MobclickAgent.setFirstLaunchEvent(MiriMex.getInstance().getActivity(),lists);
    }
    /**
     * Runs only when property holds a JSONObject; any other type or a missing key does nothing and
     * logs nothing.
     */
    public void registerPreProperties(CustomData data) {
        if (data != null && data.contains("property") && data.get("property") instanceof JSONObject) {
            JSONObject property = (JSONObject) data.get("property"); //自定义附加属性
            MobclickAgent.registerPreProperties(MiriMex.getInstance().getActivity(), property);
            Log.e(LOG_TAG, "预置属性已注册");
        }
    }
    /**
     * Runs only when propertykey holds a String; otherwise the call does nothing.
     */
    public void unregisterPreProperty(CustomData data) {
        if (data != null && data.contains("propertykey") && data.get("propertykey") instanceof String) {
            String propertyKey = (String) data.get("propertykey"); //自定义附加属性Key
            MobclickAgent.unregisterPreProperty(MiriMex.getInstance().getActivity(),propertyKey);
            Log.e(LOG_TAG, "预置属性已部分注销");
        }
    }
    /**
     * Only logs the agent's current preset properties and returns nothing, so calling it through
     * invokeMethod yields null.
     */
    public void getPreProperties(CustomData data) {
        JSONObject preProperties = MobclickAgent.getPreProperties(MiriMex.getInstance().getActivity());
        if (preProperties!=null) {
            if (preProperties.length() > 0) {
                Log.d(LOG_TAG,"当前预置属性：" + preProperties);
            } else {
                Log.d(LOG_TAG,"当前预置属性为空");
            }
        }
    }

    public void clearPreProperties(CustomData data) {
        MobclickAgent.clearPreProperties(MiriMex.getInstance().getActivity());
        Log.d(LOG_TAG,"预置属性已清除");
    }


    /**
     * Matches by name only across getMethods, which lists all public methods, including inherited
     * ones such as toString, so true does not ensure invokeMethod will work. invokeMethod looks
     * for a one-argument CustomData overload. For example, isSupportMethod("isSupportMethod") is
     * true, but invoking that name finds no (CustomData) overload and returns null.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        Log.e(LOG_TAG, "isSupportMethod " + methodName);
        boolean ret = false;
        Method[] methods = this.getClass().getMethods();
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Any failure, including a missing method or an exception thrown inside the target, is printed
     * and turns into null. That is the same result a successful void call gives, so callers cannot
     * tell the two apart from the return value.
     */
    @Override
    public Object invokeMethod(String methodName, CustomData param) {
        Log.e(LOG_TAG, "invokeMethod " + methodName);
        Object ret = null;
        try {
            Method method = this.getClass().getMethod(methodName, CustomData.class);
            ret = method.invoke(this, param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
