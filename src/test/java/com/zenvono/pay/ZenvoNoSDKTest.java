/*
 * Checks two things under Robolectric. First, a debug flag set on ZenvoNoSDK before its first
 * sdkInit must reach ZenvoNoPaySDK during init. Second, the Reflect helper must find fields and
 * methods through a class hierarchy. The first test clears the cached static proxy through
 * Reflect, so it also depends on Reflect's static setter. tearDown restores the static state the
 * tests change.
 */
package com.zenvono.pay;

import android.app.Activity;

import com.zalsaza.TestEnv;
import com.zenvono.pay.inter.ZenvoNoSDKListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZenvoNoSDKTest {

    @After
    public void tearDown() {
        // The debug flag is static and outlives a single test, so it is switched off here;
        // otherwise later tests in the same JVM would start in debug mode.
        ZenvoNoSDK.setDebugMode(false);
        TestEnv.reset();
    }

    @Test
    public void debugFlagSetBeforeInitReachesTheChannelFoundByName() {
        // The Application's start already found the channel: forget it, as before the first init.
        assertTrue(Reflect.setStaticFieldValue(ZenvoNoSDK.class, "sProxyInstance", null));
        ZenvoNoSDK.setDebugMode(true);
        assertTrue(ZenvoNoSDK.isDebugMode());
        // Before sdkInit the flag lives only on ZenvoNoSDK, so the pay SDK still reports false.
        assertFalse(ZenvoNoPaySDK.getInstance().isDebugMode());

        List<String> calls = new ArrayList<>();
        // A dynamic proxy records, in order, the name of each listener method called on it.
        // Returning null is accepted only while those methods return void or a reference type.
        ZenvoNoSDKListener listener = (ZenvoNoSDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZenvoNoSDKListener.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return null;
                });
        ZenvoNoSDK.sdkInit(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        // Exactly one callback, onInitSuccess, must have arrived by the time sdkInit returns. A
        // failure callback or any extra callback changes the list and fails the test.
        assertEquals(List.of("onInitSuccess"), calls);
        assertTrue(ZenvoNoPaySDK.getInstance().isDebugMode());
    }

    static class Base {
        private int level = 1;
        private String name = "base";

        private int twice(int value) {
            return 2 * value;
        }

        private void fail() {
            throw new IllegalStateException();
        }
    }

    static class Sub extends Base {
        /**
         * This field has the same name as Base.level but a different type. A lookup that stopped
         * at Base would give 1 instead of "sub".
         */
        private String level = "sub";
    }

    @Test
    public void reflectWalksUpTheClassChain() {
        Sub sub = new Sub();
        // The nearest declaration wins; a field only the superclass declares is still found.
        assertEquals("sub", Reflect.getFieldValue(sub, "level"));
        assertTrue(Reflect.setFieldValue(sub, "name", "changed"));
        assertEquals("changed", Reflect.getFieldValue(sub, "name"));
        assertFalse(Reflect.setFieldValue(sub, "missing", 1));
        // An instance field has no static value.
        assertFalse(Reflect.setStaticFieldValue(Sub.class, "name", "x"));

        // Private superclass methods are reached; parameter types must match exactly.
        assertEquals(42, Reflect.invokeMethod(sub, "twice", new Class[]{int.class}, new Object[]{21}));
        // The lookup treats int and Integer as different parameter types, with no boxing applied,
        // so asking for Integer finds nothing.
        assertNull(Reflect.getDeclaredMethod(Sub.class, "twice", new Class[]{Integer.class}));
        // A throwing method, a missing class and a null class give null.
        assertNull(Reflect.invokeMethod(sub, "fail", new Class[]{}, new Object[]{}));
        assertNull(Reflect.classFrom("com.zenvono.pay.FusionSDK"));
        assertNull(Reflect.invokeStaticMethod(null, "getInstance", new Class[]{}, new Object[]{}));
    }
}
