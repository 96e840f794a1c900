/*
 * Checks that each facade forwards calls only to plugins registered under its own type in
 * PluginFactory, and that DxDefault answers by method name. After MiriMex.init on a bare Activity,
 * the test puts a recording ad plugin into PluginFactory's private loadedPlugins map by
 * reflection. The share, push, update and JF pay calls find no plugin of their type, while
 * DxAd.loadAd reaches the injected one.
 */
package com.mirimex.plugin;

import android.app.Activity;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.IPlugin;
import com.mirimex.framework.JFPayParams;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.PluginFactory;
import com.mirimex.framework.ShareParams;
import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginRoutingTest {

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void callsReachOnlyAPluginOfTheirType() throws Exception {
        // init runs first, and the factory's map is then edited in place, so the ad entry sits
        // beside whatever init loaded.
        MiriMex.getInstance().init(Robolectric.setupActivity(Activity.class));
        // an ad plugin (type 6) joins the loaded ones; no share/push/update/JF pay plugin exists
        List<String> adCalls = new ArrayList<>();
        // Records the method name followed by adType, so loadAd(3) is logged as "loadAd3". Because
        // it supports every method name, only the type key can keep other facades away from it.
        IPlugin ad = new IPlugin() {
            public Object invokeMethod(String methodName, CustomData data) {
                adCalls.add(methodName + data.getInteger("adType"));
                return null;
            }

            public boolean isSupportMethod(String methodName) {
                return true;
            }
        };
        // loadedPlugins is private and maps a plugin type to its list of plugins, so reflection is
        // the only way in.
        Field loaded = PluginFactory.class.getDeclaredField("loadedPlugins");
        loaded.setAccessible(true);
        ((Map<Integer, ArrayList<IPlugin>>) loaded.get(PluginFactory.getInstance())).put(6, new ArrayList<>(Arrays.asList(ad)));

        DxShare.getInstance().share(new ShareParams());
        DxPush.getInstance().startPush();
        DxUpdate.getInstance().checkUpdate();
        DxJFPay.getInstance().pay(new JFPayParams());
        DxAd.getInstance().loadAd(3);
        // Exactly one recorded call shows that none of the four earlier calls was routed to the ad
        // plugin.
        assertEquals(Arrays.asList("loadAd3"), adCalls);
        assertFalse(DxShare.getInstance().isSupportMethod("share"));

        // the configured default plugin answers by name
        assertTrue(DxDefault.getInstance().isSupportMethod("getAgentGame"));
        assertEquals("default", DxDefault.getInstance().invokeMethod("getAgentGame"));
        assertFalse(DxDefault.getInstance().isSupportMethod("noSuchMethod"));
        // An unknown method name answers null rather than throwing.
        assertNull(DxDefault.getInstance().invokeMethod("noSuchMethod"));
    }
}
