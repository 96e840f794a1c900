/*
 * Singleton that links the host app's lifecycle to the SDK's plugins. onAppAttachBaseContext loads
 * plugin info, the base64-decoded developer config, the pay config and manifest meta-data, seeds
 * the per-SDK init table, starts a background server-config fetch and creates application proxies,
 * which onAppCreate then notifies. init(Activity) stores the activity and starts all plugins;
 * plugins report back through initSdk, and once every listed SDK reports success an init result
 * goes to each registered BaseResultListener. Activity lifecycle events fan out to the registered
 * DxActivityCallbacks, and plugin methods are called by name through PluginFactory lists.
 */
package com.mirimex.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.mirimex.utils.Base64;
import com.mirimex.utils.DeviceUtil;
import com.mirimex.utils.HttpUtils;
import com.mirimex.utils.MiitAdnroidQHelper;
import com.mirimex.verify.DxToken;
import com.mirimex.verify.DxVerify;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK框架类
 */
public class MiriMex {

    private static final String TAG = "MiriMex";

    /**
     * Created lazily by getInstance and held in this static field afterwards.
     */
    private static MiriMex instance;

    /**
     * Decoded dx_developer_config.properties asset; most getters read keys such as DX_APPID,
     * DX_CHANNEL and the URLs from here and fall back to defaults while it is null.
     */
    private CustomData developInfo;
    /**
     * Written on a background thread by LoadServerConfigTask; it stays null until that request
     * finishes, and also when the URL is empty or the reply is not JSON.
     */
    private CustomData serverConfig;
    /**
     * Parsed dx_pay_config.json asset; null when the asset is empty or not valid JSON.
     */
    private CustomData payConfig;
    /**
     * Only set and returned here; nothing in this class reads it.
     */
    private CustomData channelInfo;


    /**
     * Raw DX_SDK_LIST value; once it is non-empty, loadSdkList ignores further calls.
     */
    private String sdklistStr = "";

    private Activity activity;
    private Application application;

    /**
     * Manifest application meta-data; loadMetaData returns an empty Bundle rather than null, so
     * after loading only the not-yet-loaded case needs the null check.
     */
    private Bundle metaData;

    /**
     * Result of the last auth request, set on the main thread by AuthTask; null until one
     * completes.
     */
    private DxToken tokenData = null;
    /**
     * Status values stored per SDK name in sdkInits; each listed SDK starts at PLUGIN_UNINIT until
     * initSdk replaces it.
     */
    public static final int PLUGIN_INIT_FAIL = 0;
    public static final int PLUGIN_INIT_SUCCESS = 1;
    public static final int PLUGIN_UNINIT = 2;

    /**
     * Bound to the main looper, so runOnMainThread posts work to the UI thread whatever thread
     * calls it.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write, so a listener can register another while onBaseResult is iterating.
     */
    private List<BaseResultListener> resultListeners = new CopyOnWriteArrayList<>();
    /**
     * Callbacks are only ever added here; setActivityCallback refuses null and duplicates.
     */
    private List<DxActivityCallback> activityCallbacks = new ArrayList<>(1);
    /**
     * Rebuilt on each onAppAttachBaseContext from the DX_APPLICATION_PROXY_NAME meta-data.
     */
    private List<DxAppProxy> applicationListeners = new ArrayList<>(2);



    private MiriMex(){}

    private int channel;

    public static MiriMex getInstance() {
        if(instance==null) {
            instance = new MiriMex();
        }
        return instance;
    }

    /**
     * Maps each SDK name from DX_SDK_LIST to its PLUGIN_* status; initSdk only updates names
     * already present, so unknown names never add entries.
     */
    private Map<String,Integer> sdkInits = new HashMap<>();


    public String getSdkCodeVersion() {
        return "1.2.1";
    }

    public CustomData getServerConfig() {
        return serverConfig;
    }

    /**
     * 返回开发信息，与getDevelopInfo()相同
     * @see #getDevelopInfo()
     * @return 返回开发信息
     */
    public CustomData getSDKParams() {
        return developInfo;
    }

    /**
     * Loads the developer config on first use if attach has not run yet, and stores it in the
     * shared field so getDevelopInfo() returns it afterwards too.
     */
    public CustomData getSDKParams(Context mContext) {
        return developInfo != null ? developInfo : (developInfo = loadDeveloperConfig(mContext));
    }

    public CustomData getDevelopInfo() {
        return developInfo;
    }

    /**
     * Same lazy load and cache as getSDKParams(Context); both share developInfo.
     */
    public CustomData getDevelopInfo(Context mContext) {
        return developInfo != null ? developInfo : (developInfo = loadDeveloperConfig(mContext));
    }

    public CustomData getPayConfig() {
        return payConfig;
    }

    /**
     * A null result is not cached, so a missing or invalid asset is read again on every call.
     */
    public CustomData getPayConfig(Context mContext) {
        return payConfig != null ? payConfig : (payConfig = loadPayConfig(mContext));
    }


    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * loadMetaData never returns null, so the manifest is read at most once here.
     */
    public Bundle getMetaData(Context mContext) {
        return metaData != null ? metaData : (metaData = loadMetaData(mContext));
    }

    /**
     * 获取渠道信息
     * @return CustomData of channel information
     */
    public CustomData getChannelInfo() {
        return channelInfo;
    }

    /**
     * 配置渠道信息
     * @param channelInfo CustomData of channel information
     */
    public void setChannelInfo(CustomData channelInfo) {
        this.channelInfo = channelInfo;
    }


    public void reportGameDate(String gameinfo) {

        // Uses DX_SDK_DATA_URL from developer config when present, otherwise the built-in default;
        // the response is discarded.
        String URLDATA = developInfo != null && developInfo.contains("DX_SDK_DATA_URL") ? developInfo.getString("DX_SDK_DATA_URL") : "https://data.example/api/v7/user/datasyn";


        String appId = "";
        if(metaData != null && metaData.containsKey("HS_APPID")) {
            appId = String.valueOf(metaData.get("HS_APPID"));
        }

        // The sign is md5 of appId, the game info and md5("game_log") concatenated in that order.
        String sign = appId + gameinfo + HttpUtils.md5("game_log");
        sign = HttpUtils.md5(sign);

        Map<String, String> gamemap = new HashMap<String, String>();

        gamemap.put("call", "game_log");
        gamemap.put("app_id", appId);
        gamemap.put("json_data", gameinfo);
        gamemap.put("sign", sign);

        HttpUtils.httpGet(URLDATA, gamemap);
    }

    /**
     * Same request shape as reportGameDate, but with call data_syn and loginData's JSON text;
     * returns the httpGet response. loginData must not be null because its toJSONString is called.
     */
    public String reportGameInfo(CustomData loginData) {
        String URLDATA = developInfo != null && developInfo.contains("DX_SDK_DATA_URL") ? developInfo.getString("DX_SDK_DATA_URL") : "https://data.example/api/v7/user/datasyn";


        String appId = "";
        if(metaData != null && metaData.containsKey("HS_APPID")) {
            appId = String.valueOf(metaData.get("HS_APPID"));
        }

        String json_data = loginData.toJSONString();
        String sign = appId + json_data + HttpUtils.md5("data_syn");
        sign =  HttpUtils.md5(sign);
        Map<String, String> gamemap = new HashMap<String, String>();

        gamemap.put("call", "data_syn");
        gamemap.put("app_id", appId);
        gamemap.put("json_data", json_data);
        gamemap.put("sign", sign);



        return HttpUtils.httpGet(URLDATA, gamemap);
    }


    /**
     * 读取当前渠道
     * @return 渠道ID
     */
    public int getCurrChannel() {
        // Meta-data wins over developer config. The value is turned into text first because
        // meta-data may store it as Integer or String; DX_CHANNEL=1005 in either form yields 1005.
        // A non-numeric value is logged and falls through to the developer config, then to 0.
        if(metaData != null && metaData.containsKey("DX_CHANNEL")) {
            String channelId = "" + metaData.get("DX_CHANNEL");
            try{
                return Integer.valueOf(channelId);
            }catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if(developInfo != null && developInfo.contains("DX_CHANNEL")) {
            return developInfo.getInteger("DX_CHANNEL");
        }
        return 0;
    }

    /**
     * Same lookup order as getCurrChannel, for DX_LOGIC_CHANNEL.
     */
    public int getLogicChannel() {
        if(metaData != null && metaData.containsKey("DX_LOGIC_CHANNEL")) {
            String channelId = "" + metaData.get("DX_LOGIC_CHANNEL");
            try{
                return Integer.valueOf(channelId);
            }catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return developInfo != null && developInfo.contains("DX_LOGIC_CHANNEL") ? developInfo.getInteger("DX_LOGIC_CHANNEL") : 0;
    }

    /**
     * Returns 0 when developer config is not loaded or lacks DX_APPID; getAppKey likewise returns
     * an empty string.
     */
    public int getAppID() {
        return developInfo != null && developInfo.contains("DX_APPID") ? developInfo.getInteger("DX_APPID") : 0;
    }

    public String getAppKey() {
        return developInfo != null && developInfo.contains("DX_APPKEY") ? developInfo.getString("DX_APPKEY") : "";
    }

    /**
     * Auth is enabled exactly when getAuthURL is non-null, which requires the DX_AUTH_URL key in
     * developer config.
     */
    public boolean isAuth() {
        return getAuthURL() != null;
    }

    public String getAuthURL() {
        return developInfo != null && developInfo.contains("DX_AUTH_URL") ? developInfo.getString("DX_AUTH_URL") : null;
    }

    public DxToken getTokenData() {
        return tokenData;
    }


    public String getSDKVersionCode() {
        return developInfo != null && developInfo.contains("DX_SDK_VERSION_CODE") ? developInfo.getString("DX_SDK_VERSION_CODE") : "";
    }

    public String getSDKVersionName() {
        return developInfo != null && developInfo.contains("DX_SDK_VERSION_NAME") ? developInfo.getString("DX_SDK_VERSION_NAME") : "";
    }

    /**
     * Ignores null and listeners already registered (by equals), so registering twice does not
     * double deliveries.
     */
    public void setBaseResultListener(BaseResultListener listener) {
        if(!resultListeners.contains(listener) && listener != null) {
            resultListeners.add(listener);
        }
    }

    public void setActivityCallback(DxActivityCallback callback) {
        if(!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Notifies the proxies that onAppAttachBaseContext created, so it depends on that call coming
     * first; it also registers DxActivityManager for activity lifecycle events. On API 28 and
     * later it first runs closeAndroidApiWarning.
     */
    public void onAppCreate(Application application) {
        Log.e(TAG, "onAppCreate：" + application);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            closeAndroidApiWarning();
        }

        MiitAdnroidQHelper.getDeviceIds(application);
        application.registerActivityLifecycleCallbacks(DxActivityManager.getInstance());
        this.application = application;
        for(DxAppProxy lis : applicationListeners) {
            lis.onProxyCreate();
        }
    }

    /**
     * Each step has its own try, so a failure in the first does not stop the second. The second
     * sets ActivityThread's mHiddenApiWarningShown flag to true through reflection, so the system
     * treats its hidden-API warning as already shown.
     */
    private void closeAndroidApiWarning() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Later getters, init and onAppCreate depend on the configs and proxies set up here. The steps
     * run in order: device-ID helper, MultiDex, plugin info, the three local configs, the SDK init
     * table, the async server-config fetch, then proxy creation and their attach callbacks.
     */
    public void onAppAttachBaseContext(Application application, Context context) {
        Log.e(TAG, "onAppAttachBaseContext：" + application +":"+context);
        // 初始化设备标识获取
        MiitAdnroidQHelper.initEntry(application);
        // 安装MultiDex
        try {
            // Installed before plugin and proxy classes are loaded by name below, so classes in
            // secondary dex files can be found.
            MultiDex.install(application);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.application = application;
        // Clearing makes a repeated attach rebuild the proxy list instead of appending duplicates.
        applicationListeners.clear();
        PluginFactory.getInstance().loadPluginInfo(context);
        developInfo = loadDeveloperConfig(context);
        payConfig = loadPayConfig(context);
        metaData = loadMetaData(context);

        // Needs developInfo from the lines above.
        loadSdkList(developInfo);

        // Started after the configs load because the task reads developInfo, metaData through
        // getCurrChannel, and application.
        new LoadServerConfigTask().execute();

        if(metaData != null && metaData.containsKey("DX_APPLICATION_PROXY_NAME")) {
            // Comma-separated class names; empty entries, as in "A,,B", are skipped, and a name
            // that fails to load yields null and is left out.
            String[] proxyApps = metaData.getString("DX_APPLICATION_PROXY_NAME").split(",");
            for(String proxy : proxyApps) {
                if(!TextUtils.isEmpty(proxy)) {
                    Log.e(TAG, "add a new application listener:" + proxy);
                    DxAppProxy listener = newApplicationProxyInstance(application, proxy);
                    if(listener != null ) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }

        // Proxies get attach only after all of them are created, in list order.
        for(DxAppProxy lis : applicationListeners) {
            lis.onProxyAttachBaseContext(context);
        }
    }

    /**
     * Returns an empty Bundle when the package has no meta-data or cannot be found.
     */
    private Bundle loadMetaData(Context  context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);

            if(appInfo != null && appInfo.metaData != null) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * Each property value is base64-decoded in place and turned into text with the platform
     * default charset. Replacing values of existing keys while iterating keySet leaves the map's
     * structure unchanged.
     */
    private CustomData loadDeveloperConfig(Context context) {
        Map<String,String> configs = SDKTools.getAssetPropConfig(context,"dx_developer_config.properties");

        if(configs != null) {
            for(String key : configs.keySet()) {
                String value = configs.get(key);
                configs.put(key,new String(Base64.decode(value)));
            }
        }

        return new CustomData(configs);
    }

    /**
     * Returns null when the asset is missing or empty, or its text is not a JSON object.
     */
    private CustomData loadPayConfig(Context context) {
        CustomData payConfig = null;
        String data = SDKTools.getAssetConfigs(context, "dx_pay_config.json");
        if(!TextUtils.isEmpty(data))
            try {
                JSONObject jsonObject = new JSONObject(data);
                payConfig = new CustomData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return payConfig;
    }


    /**
     * Only the first call with a non-empty DX_SDK_LIST takes effect, because sdklistStr is then
     * non-empty. Names are separated by a pipe, so "a|b||c" registers a, b and c, each as
     * PLUGIN_UNINIT; the escape is needed because split takes a regex.
     */
    public synchronized void loadSdkList(CustomData developInfo){
        if(developInfo != null && developInfo.contains("DX_SDK_LIST") && TextUtils.isEmpty(sdklistStr)) {
            sdklistStr = developInfo.getString("DX_SDK_LIST");
                if(!TextUtils.isEmpty(sdklistStr)) {
                    String[] sdkStrs = sdklistStr.split("\\|");
                    for (String sdkstr : sdkStrs) {
                        if (!TextUtils.isEmpty(sdkstr)) {
                            sdkInits.put(sdkstr,PLUGIN_UNINIT);

                        }
                    }
                }
            Log.e(TAG, "DX_SDK_LIST："+sdklistStr);
        }

    }




    public void onAppConfigurationChanged(Application application,Configuration newConfig) {
        Log.e(TAG, "onAppConfigurationChanged：" + application+":"+newConfig.orientation);



        for(DxAppProxy lis : applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }


    /**
     * Returns null when the name is empty or the class cannot be found or instantiated; the class
     * needs a public no-argument constructor. A class that is not a DxAppProxy throws
     * ClassCastException, which is not caught here.
     */
    private DxAppProxy newApplicationProxyInstance(Application application, String proxyAppName) {
        DxAppProxy proxy = null;

        if(proxyAppName != null && !SDKTools.isNullOrEmpty(proxyAppName)) {
            // A leading dot is resolved under com.mirimex.plugin, so ".MyProxy" becomes
            // "com.mirimex.plugin.MyProxy".
            if(proxyAppName.startsWith(".")) {
                proxyAppName = "com.mirimex.plugin"+proxyAppName;
            }

            try {
                Class<?> clazz = Class.forName(proxyAppName);
                proxy = (DxAppProxy) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return proxy;
    }

    /**
     * Called by plugins to report their init status; names not in DX_SDK_LIST are logged but
     * ignored. With a|b|c, the success result goes out on the call that makes the third one
     * succeed. With an empty table it never fires, and each later call while all are successful
     * fires again.
     */
    public void initSdk(String sdkstr,Integer status) {
        Log.e(TAG, "initSdk："+sdkstr+">>>"+status);

        if(sdkstr != null && sdkInits.containsKey(sdkstr)) {
            Log.e(TAG, "Add Supported sdk :"+sdkstr+" code :"+status);
            sdkInits.put(sdkstr,status);
        }

        int suc = 0;

        for(Integer i : sdkInits.values()) {
            if(i == PLUGIN_INIT_SUCCESS) {
                suc++;
                // The count reaches the table size only when every value is a success, so the
                // check sits inside the loop.
                if(suc == sdkInits.size()){
                    Log.e(TAG, "Add Supported sdk 默认插件初始化成功："+suc);
                    // Delivered synchronously on the caller's thread.
                    getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_DEFAULT, DxResultType.TYPE_INIT, DxResultCode.CODE_OPERATE_SUCCESS, "初始化成功"));
                    break;
                }
            }
        }
    }

    /**
     * Stores the activity before starting plugins, so getActivity already returns it while plugins
     * initialise.
     */
    public synchronized void init(Activity activity) {
        Log.e(TAG, "init："+activity);
        this.activity = activity;

        PluginFactory.getInstance().initAllPlugins();
    }

    public ArrayList<IPlugin> getPluginList(int pluginType) {
        return PluginFactory.getInstance().getPluginList(pluginType);
    }

    public boolean isSupportPlugin(int pluginType){
        return PluginFactory.getInstance().isSupportPlugin(pluginType);
    }

    public boolean isLoadedPlugin(int pluginType){
        return PluginFactory.getInstance().isLoadedPlugin(pluginType);
    }

    /**
     * True if any plugin of this type supports the method; false when the type has no plugin list.
     */
    public boolean isSupportPluginMethod(int pluginType,String method) {
        ArrayList<IPlugin> plugins = getPluginList(pluginType);
        if(plugins != null) {
            for(IPlugin plugin : plugins) {
                if(plugin.isSupportMethod(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Object invokePluginMethod(int pluginType,String method) {
        return invokePluginMethod(pluginType,method,null);
    }

    /**
     * Only the first supporting plugin in list order is invoked; null is returned both when none
     * supports the method and when that plugin returns null.
     */
    public Object invokePluginMethod(int pluginType,String method,CustomData param) {
        ArrayList<IPlugin> plugins = getPluginList(pluginType);
        if(plugins != null) {
            for(IPlugin plugin : plugins) {
                if(plugin.isSupportMethod(method)) {
                    return plugin.invokeMethod(method,param);
                }
            }
        }
        return null;
    }

    /**
     * Handler.post always queues the runnable, even when called on the main thread, rather than
     * running it inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if(mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        mainThreadHandler.post(runnable);
    }

    /**
     * Uses the lazy loader, so it works before onAppAttachBaseContext; only the exact string "1"
     * counts as repacked.
     */
    public boolean isRepack(Context context) {
        CustomData developInfo = getDevelopInfo(context);
        if(developInfo != null && developInfo.contains("DX_SDK_REPACK")) {
            return "1".equals(developInfo.getString("DX_SDK_REPACK"));
        }
        return false;
    }


    public Activity getActivity() {
        return activity;
    }

    @Deprecated
    public Activity getContext() {
        return activity;
    }

    /**
     * Calls listeners synchronously in registration order; a listener added during delivery is not
     * called in this round because the copy-on-write list iterates a snapshot.
     */
    public void onBaseResult(BaseResult result) {
        for (BaseResultListener listener : resultListeners) {
            listener.onBaseResult(result);
        }
    }

    /**
     * This and the following forwarders pass each event to every registered callback in
     * registration order.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    public void onBackPressed() {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    public void onStart() {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onPause() {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void onResume() {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onNewIntent(Intent newIntent) {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(newIntent);
            }
        }
    }

    public void onStop() {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    public void onDestroy() {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    public void onRestart() {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.onSaveInstanceState(outState);
            }
        }
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        if(activityCallbacks != null) {
            for(DxActivityCallback callback : activityCallbacks) {
                callback.dispatchTouchEvent(ev);
            }
        }
    }

    /**
     * Does nothing unless DX_AUTH_URL is configured; only the first argument is used, passed to
     * DxVerify.auth.
     */
    public void authCheck(String... params) {
        if(isAuth()) {
            AuthTask authTask = new AuthTask();
            authTask.execute(params);
        }
    }

    /**
     * 拉取服务端配置
      */
    private class LoadServerConfigTask extends AsyncTask<String,Void,String>{
        /**
         * Runs off the main thread and reads developInfo, so attach must have loaded it first. It
         * sends app id, key, package name, version code and name, and channel as request
         * parameters; a reply that parses as a JSON object replaces serverConfig, otherwise
         * serverConfig keeps its previous value.
         */
        @Override
        protected String doInBackground(String... strings) {
            String url = developInfo.getString("DX_SDK_SERVER_CONFIG_URL");
            if(!TextUtils.isEmpty(url)) {
                Map<String, String> params = new HashMap<>();
                params.put("appId", String.valueOf(getAppID()));
                params.put("appKey", String.valueOf(getAppKey()));
                params.put("pkgName", String.valueOf(getApplication().getPackageName()));
                params.put("verCode",  String.valueOf(DeviceUtil.getAppVersionCode(getApplication())));
                params.put("verName",      String.valueOf(DeviceUtil.getAppVersionName(getApplication())));
                params.put("cnlId",       String.valueOf(getCurrChannel()));
                String result = HttpUtils.httpGet(url, params);
                if(!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        serverConfig = new CustomData(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    /**
     * 网络请求异步类
     */
    private class AuthTask extends AsyncTask<String,Void,DxToken>{

        @Override
        protected DxToken doInBackground(String... urls) {
            // Runs DxVerify.auth off the main thread.
            return DxVerify.auth(urls[0]);
        }

        /**
         * Runs on the main thread, so tokenData is written there; the token is stored whether or
         * not isSuc reports success.
         */
        @Override
        protected void onPostExecute(DxToken dxToken) {
            tokenData = dxToken;
            if(!dxToken.isSuc()) {
            }
        }
    }
}
