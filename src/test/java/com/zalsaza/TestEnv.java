package com.zalsaza;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests. The SDK keeps its state in static singletons, which outlive the Application
 * that Robolectric makes anew for each test: reset() (from an @After) clears them, so that the next
 * test's Application start builds them again.
 */
public final class TestEnv {
    private static final String[] SINGLETONS = {
            "com.mirimex.framework.MiriMex",
            "com.mirimex.framework.PluginFactory",
            "com.mirimex.framework.DxActivityManager",
            "com.mirimex.plugin.DxDefault",
            "com.mirimex.plugin.DxUser",
            "com.mirimex.plugin.DxPay",
            "com.mirimex.plugin.DxTrack",
            "com.mirimex.plugin.DxAd",
            "com.mirimex.plugin.DxShare",
            "com.mirimex.plugin.DxPush",
            "com.mirimex.plugin.DxUpdate",
            "com.mirimex.plugin.DxJFPay",
            "com.game.sdk.HuosdkManager",
            "com.game.sdk.HuosdkInnerManager",
            "com.game.sdk.session.store.LoginStore",
            "com.game.sdk.session.store.ContactStore",
            "com.mirorix.sj.platform.SJSDK",
            "com.sj.sdk.MyZenvoNoSdk",
            "com.zenvono.pay.ZenvoNoPaySDK",
            "com.zenvono.pay.ZenvoNoSDK",
    };

    private TestEnv() {
    }

    /** Starts the platform server stand-in of stubs/ (once per JVM; later calls do nothing). */
    public static void startServer() {
        try {
            Class.forName("com.game.sdk.server.PlatformServer").getMethod("start").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for work that a background thread (an
     * AsyncTask, an HTTP call) hands back to it; false once the time is up.
     */
    public static boolean awaitMain(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The messages logged under the tag (a stand-in's record of what it was told), in order. */
    public static List<String> logMessages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    public static void reset() {
        for (String name : SINGLETONS) {
            try {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getName().endsWith("nstance")) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
