/*
 * A static facade that forwards most SDK calls to a proxy object found at run time and invoked by
 * reflection, so this class compiles without the implementing class. setUpProxyInstance looks the
 * proxy up. When no proxy is found, init prepares the Small plugin framework, and sdkInit runs
 * UpgradeManager and Small.setUp before looking again and calling the proxy's init. Calls made
 * while no proxy is set return null internally, so void methods do nothing and getters fall back
 * to an empty string or false. The debug flag is cached here and pushed to the proxy after its
 * init and on each setDebugMode.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.Application;

import com.zenvono.pay.api.ActivityCallbacks;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.inter.ZenvoNoSDKListener;
import com.zenvono.pay.inter.RoleType;
import com.zenvono.pay.inter.WebRefreshListener;
import com.zenvono.pay.utils.SmallLog;
import com.bun.miitmdid.core.JLibrary;

import net.wequick.small.ReflectionUnseal;
import net.wequick.small.Small;
import net.wequick.small.UpgradeManager;

public class ZenvoNoSDK {
    private static String TAG = ZenvoNoSDK.class.getSimpleName();
    /**
     * Stays null until a proxy class and its getInstance are found, and once non-null it is never
     * replaced; while it is null, isEnablePlugin reports plugin mode.
     */
    private static Object sProxyInstance;
    /**
     * Created with no target so callers can register it with their Activity at once;
     * setUpProxyInstance later points it at the proxy's callbacks.
     */
    private static ActivityCallbacksImpl sActivityCallbacks
        = new ActivityCallbacksImpl(null);
    public static boolean isRestartApp = false;

    private static void _sdkInit(Activity activity, ZenvoNoSDKListener listener) {
        callProxyMethod("init",
            new Class[]{Activity.class, ZenvoNoSDKListener.class},
            new Object[]{activity, listener});
    }

    private static Object callProxyIsDebugMode() {
        return callProxyMethod("isDebugMode");
    }

    private static Object callProxyMethod(String name) {
        return callProxyMethod(name,
            new Class[]{}, new Object[]{});
    }

    /**
     * Method lookup uses exactly the parameterTypes given, so if the proxy's method has a
     * different signature, the call is silently skipped and null is returned.
     */
    private static Object callProxyMethod(String name, Class[] parameterTypes, Object[] args) {
        return sProxyInstance == null ? null : Reflect.invokeMethod(sProxyInstance, name,
            parameterTypes, args);
    }

    private static void callProxySetDebugMode() {
        callProxyMethod("setDebugMode",
            new Class[]{boolean.class},
            new Object[]{isDebugMode});
    }

    public static void changeAccount(Activity activity) {
        callProxyMethod("changeAccount",
            new Class[]{Activity.class},
            new Object[]{activity});
    }

    public static void consumeVirtualCurrency(int amount) {
        callProxyMethod("consumeVirtualCurrency",
            new Class[]{int.class},
            new Object[]{amount});
    }

    public static void customEvent(String label, int period) {
        callProxyMethod("customEvent",
            new Class[]{String.class, int.class},
            new Object[]{label, period});
    }

    public static ActivityCallbacksImpl getActivityCallbacks() {
        return sActivityCallbacks;
    }

    public static String getChannelID() {
        Object ret = callProxyMethod("getChannelID");
        // Returns an empty string when no proxy is set, when the method is missing, or when it
        // returns null.
        return ret == null ? "" : (String) ret;
    }

    public static String getOpenId() {
        Object value = callProxyMethod("getOpenId");
        return value == null ? "" : (String) value;
    }

    /**
     * 获取SDK版本
     */
    public static String getSDKVersion() {
        String version = "5.5.8";
        SmallLog.e(TAG, "getSDKVersion：" + version);
        return version;
    }

    public static void hideChangeAccount(boolean hide) {
        callProxyMethod("hideChangeAccount",
            new Class[]{boolean.class},
            new Object[]{hide});
    }

    /**
     * Calls isEnablePlugin, which performs the first proxy lookup; Small is configured only when
     * that lookup finds nothing.
     */
    public static void init(Application application) {
        // JLibrary初始化接口
        JLibrary.InitEntry(application.getBaseContext());
        // small在android9中的适配
        ReflectionUnseal.a(application);
        // 是否启动插件功能
        if (isEnablePlugin()) {
            // small从assets中加载apk
            Small.setLoadFromAssets(true);
            // Small 预初始化
            Small.preSetUp(application);
        }
    }

    private static boolean isDebugMode = false;

    /**
     * A non-null answer from the proxy overwrites the cached flag; without a proxy, the last value
     * given to setDebugMode is returned.
     */
    public static boolean isDebugMode() {
        Object debugMode = callProxyIsDebugMode();
        if (debugMode != null) {
            isDebugMode = (boolean) debugMode;
        }
        return isDebugMode;
    }

    /**
     * 是否需要启动插件相关功能：未找到代理实例时启用插件
     *
     * @return true 则启动插件支持；否则不启动
     */
    private static boolean isEnablePlugin() {
        // Retries the lookup on every call while no proxy has been found, so the answer can change
        // between init and sdkInit.
        setUpProxyInstance();
        return sProxyInstance == null;
    }

    public static boolean isLogin() {
        Object ret = callProxyMethod("isLogin");
        return ret == null ? false : (boolean) ret;
    }

    public static void keyAction(String category, int value) {
        callProxyMethod("keyAction",
            new Class[]{String.class, int.class},
            new Object[]{category, value});
    }

    public static void login(Activity activity) {
        // The proxy method names differ from the public names here: login invokes anfanLogin.
        callProxyMethod("anfanLogin",
            new Class[]{Activity.class},
            new Object[]{activity});
    }

    public static void logout(Activity activity) {
        callProxyMethod("anfanLogout",
            new Class[]{Activity.class},
            new Object[]{activity});
    }

    public static void openSDKActivity(Activity act, int type) {
        callProxyMethod("openSDKActivity",
            new Class[]{Activity.class, int.class},
            new Object[]{act, type});
    }

    public static void pay(Activity act, OrderInfo info, String cpOrderId) {
        callProxyMethod("anFanPay",
            new Class[]{Activity.class, OrderInfo.class, String.class},
            new Object[]{act, info, cpOrderId});
    }

    public static void preventWallowQuery(Activity activity) {
        callProxyMethod("preventWallowQuery",
            new Class[]{Activity.class},
            new Object[]{activity});
    }

    public static void realNameRegister(Activity activity) {
        callProxyMethod("realNameRegister",
            new Class[]{Activity.class},
            new Object[]{activity});
    }

    public static void resetPayStatus(Activity act) {
        callProxyMethod("resetPayStatus",
            new Class[]{Activity.class},
            new Object[]{act});
    }

    public static void sdkInit(Activity activity, ZenvoNoSDKListener listener) {
        sdkInit(activity, false, listener);
    }

    public static void sdkInit(Activity act, boolean isRestartApp, ZenvoNoSDKListener listener) {
        ZenvoNoSDK.isRestartApp = isRestartApp;
        boolean enablePlugin = isEnablePlugin();
        // The proxy already exists, so it is initialised at once and then given the cached debug
        // flag, which setDebugMode may have set before any proxy existed.
        if (!enablePlugin) {
            _sdkInit(act, listener);
            callProxySetDebugMode();
        } else {
            UpgradeManager upgradeManager = new UpgradeManager(act);
            upgradeManager.a(new UpgradeManager.b() {
                @Override
                public void onFinish() {
                    // Runs only after the upgrade step reports that it has finished, and
                    // Small.setUp completes before the proxy is looked up again; if the proxy is
                    // still missing, the init and debug calls below do nothing.
                    Small.setUp(act, new Small.b() {
                        @Override
                        public void onComplete() {
                            setUpProxyInstance();
                            _sdkInit(act, listener);
                            callProxySetDebugMode();
                        }
                    });
                }
            });
        }
    }

    public static void setDebugMode(boolean debugMode) {
        // Cached first so the value survives while no proxy exists; sdkInit pushes it to the proxy
        // after init.
        isDebugMode = debugMode;
        callProxySetDebugMode();
    }

    public static void setRoleData(Activity act, RoleType roleType,
                                   String roleId, String roleName,
                                   int roleLevel, String serverId, String serverName) {
        // Both signatures are tried, with and without RoleType; a proxy lacking one of them skips
        // that call, and a proxy offering both receives both.
        callProxyMethod("setRoleData",
            new Class[]{Activity.class, String.class, String.class, int.class, String.class, String.class},
            new Object[]{act, roleId, roleName, roleLevel, serverId, serverName});
        callProxyMethod("setRoleData",
            new Class[]{Activity.class, RoleType.class, String.class, String.class, int.class, String.class, String.class},
            new Object[]{act, roleType, roleId, roleName, roleLevel, serverId, serverName});
    }

    private static void setUpProxyInstance() {
        if (sProxyInstance != null) return;

        synchronized (ZenvoNoSDK.class) {
            // FusionSDK is preferred over ZenvoNoPaySDK. If neither exists, cls is null,
            // invokeStaticMethod returns null, and plugin mode stays on.
            Class<?> cls = Reflect.classFrom("com.zenvono.pay.FusionSDK");
            if (cls == null) cls = Reflect.classFrom("com.zenvono.pay.ZenvoNoPaySDK");
            sProxyInstance = Reflect.invokeStaticMethod(cls, "getInstance", new Class[]{}, new Object[]{});
            // The proxy may itself implement ActivityCallbacks; otherwise its getActivityCallbacks
            // result is used, and a missing proxy or method leaves the forwarder with a null
            // target.
            if (sProxyInstance instanceof ActivityCallbacks) {
                sActivityCallbacks.setProxy((ActivityCallbacks) sProxyInstance);
            } else {
                Object callbacks = Reflect.invokeMethod(sProxyInstance, "getActivityCallbacks",
                    new Class[]{}, new Object[]{});
                sActivityCallbacks.setProxy((ActivityCallbacks) callbacks);
            }
        }
    }

    public static void setWebRefreshListener(WebRefreshListener listener) {
        callProxyMethod("setWebRefreshListener",
            new Class[]{WebRefreshListener.class},
            new Object[]{listener});
    }

    public static void viewUserInfo(Activity activity) {
        callProxyMethod("anfanViewUserInfo",
            new Class[]{Activity.class},
            new Object[]{activity});
    }
}
