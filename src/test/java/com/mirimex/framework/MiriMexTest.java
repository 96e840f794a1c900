/*
 * Tests the MiriMex singleton: the configuration loaded at app start, application proxies named in
 * meta-data, an init result that waits for every listed SDK, server calls for game info and auth,
 * and the forwarding of activity lifecycle calls to each registered DxActivityCallback.
 * Server-backed values arrive in the background, so tests poll for them with TestEnv.awaitMain
 * against the server started once per class.
 */
package com.mirimex.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.mirimex.plugin.DxUser;
import com.zalsaza.ShaBaKeApplicationHongwu;
import com.zalsaza.TestEnv;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiriMexTest {

    /** Application proxy named in DX_APPLICATION_PROXY_NAME; records what reaches it. */
    public static class Proxy implements DxAppProxy {
        /**
         * The list is static because the framework creates the proxy from its class name, so the
         * test can only reach what was recorded through the class itself.
         */
        static final List<String> calls = new ArrayList<>();

        public void onProxyAttachBaseContext(Context base) {
            calls.add("attach");
        }

        public void onProxyCreate() {
            calls.add("create");
        }

        public void onProxyConfigurationChanged(Configuration config) {
            calls.add("config");
        }
    }

    /** Records every lifecycle call it gets, by name. */
    static class Recorder extends DxActivityCallback {
        /**
         * Each override appends a fixed name, with the request code added for results and
         * permissions, so the order and count of calls can be compared as one list.
         */
        final List<String> calls = new ArrayList<>();

        public void onStart() { calls.add("start"); }
        public void onResume() { calls.add("resume"); }
        public void onPause() { calls.add("pause"); }
        public void onStop() { calls.add("stop"); }
        public void onRestart() { calls.add("restart"); }
        public void onDestroy() { calls.add("destroy"); }
        public void onBackPressed() { calls.add("back"); }
        public void onNewIntent(Intent intent) { calls.add("newIntent"); }
        public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result" + requestCode); }
        public void onConfigurationChanged(Configuration c) { calls.add("config"); }
        public void onRequestPermissionsResult(int code, String[] p, int[] g) { calls.add("permissions" + code); }
        public void onSaveInstanceState(Bundle b) { calls.add("save"); }
        public void onRestoreInstanceState(Bundle b) { calls.add("restore"); }
        public void dispatchTouchEvent(MotionEvent e) { calls.add("touch"); }
    }

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void appStartLoadsConfigsAndServerConfig() {
        MiriMex mex = MiriMex.getInstance();
        assertTrue(mex.getApplication() instanceof ShaBaKeApplicationHongwu);
        // developer config values come Base64-decoded
        assertEquals(100, mex.getAppID());
        // DX_SDK_LIST separates SDK names with |; these two names reappear below as the initSdk
        // keys.
        assertEquals("dxplaysdk|umtrack", mex.getSDKParams().getString("DX_SDK_LIST"));
        assertEquals("CNY", mex.getPayConfig().getString("currency"));
        assertEquals("default", mex.getMetaData().getString("HS_AGENT"));
        PluginFactory plugins = PluginFactory.getInstance();
        // Plugin types 0 and 9 have a plugin in this setup, and type 6 does not.
        assertTrue(plugins.isSupportPlugin(0) && plugins.isSupportPlugin(9));
        assertFalse(plugins.isSupportPlugin(6));
        // The server config is fetched in the background after start, which is why the test waits
        // up to ten seconds.
        assertTrue(TestEnv.awaitMain(() -> mex.getServerConfig() != null, 10000));
        assertEquals("com.zalsaza.shabake", mex.getServerConfig().getString("pkgName"));
        // appId comes back from the server as the string 100, while getAppID gives the int.
        assertEquals("100", mex.getServerConfig().getString("appId"));
    }

    @Test
    @Config(application = DxApplication.class)
    public void dxApplicationStartRunsApplicationProxies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(100, MiriMex.getInstance().getAppID());
        // empty entries are skipped, a missing class is left out
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
                .metaData.putString("DX_APPLICATION_PROXY_NAME", ",no.such.Proxy," + Proxy.class.getName());
        // Proxy.calls is static, so earlier app starts in this JVM may already have filled it.
        Proxy.calls.clear();
        MiriMex.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        MiriMex.getInstance().onAppCreate(app);
        // attach comes before create, matching the call order above; there is no config entry
        // because no configuration change was sent.
        assertEquals(Arrays.asList("attach", "create"), Proxy.calls);
    }

    @Test
    public void initResultOnlyAfterEverySdkSucceeded() {
        List<Integer> apis = new ArrayList<>();
        // Records the api number of every DxUser result, so the test can see whether api 1 was
        // sent.
        DxUser.getInstance().setListener((api, code, message, data) -> apis.add(api));
        MiriMex mex = MiriMex.getInstance();
        // umtrack succeeded at app start; dxplaysdk waits for init(activity)
        mex.initSdk("umtrack", 1);
        // While dxplaysdk is still pending, umtrack alone does not produce api 1.
        assertFalse(apis.contains(1));
        mex.init(Robolectric.setupActivity(Activity.class));
        // init with an activity lets dxplaysdk finish, and only then is api 1 reported.
        assertTrue(TestEnv.awaitMain(() -> apis.contains(1), 10000));
        apis.clear();
        mex.initSdk("umtrack", 0);
        mex.initSdk("dxplaysdk", 1);
        // Once umtrack is set to 0, a 1 from dxplaysdk is no longer enough to produce api 1.
        assertFalse(apis.contains(1));
    }

    @Test
    public void reportGameInfoAndAuthCheckAskTheServer() throws Exception {
        MiriMex mex = MiriMex.getInstance();
        CustomData role = new CustomData();
        role.put("roleId", "r1");
        role.put("level", 5);
        // reportGameInfo returns the server's JSON reply directly as a string, here with code 200.
        assertEquals(200, new JSONObject(mex.reportGameInfo(role)).getInt("code"));

        mex.authCheck("player-1");
        // authCheck answers in the background, so the test waits for token data to appear.
        assertTrue(TestEnv.awaitMain(() -> mex.getTokenData() != null, 10000));
        assertTrue(mex.getTokenData().isSuc());
        // the server refuses empty data
        mex.authCheck("");
        // This wait watches for isSuc to flip, because token data is already set from the first
        // check.
        assertTrue(TestEnv.awaitMain(() -> !mex.getTokenData().isSuc(), 10000));
    }

    @Test
    public void lifecycleReachesEveryCallback() {
        MiriMex mex = MiriMex.getInstance();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        mex.setActivityCallback(first);
        mex.setActivityCallback(second);
        // first is registered twice, yet each callback gets every call exactly once, so a repeated
        // registration adds no second entry.
        mex.setActivityCallback(first);
        mex.onStart();
        mex.onResume();
        mex.onPause();
        mex.onStop();
        mex.onRestart();
        mex.onNewIntent(new Intent());
        mex.onActivityResult(7, 0, null);
        mex.onBackPressed();
        mex.onConfigurationChanged(new Configuration());
        mex.onRequestPermissionsResult(21, new String[0], new int[0]);
        mex.onSaveInstanceState(new Bundle());
        mex.onRestoreInstanceState(new Bundle());
        mex.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mex.onDestroy();
        // There is one entry per forwarded call, in call order, and both callbacks get the same
        // list.
        List<String> expected = Arrays.asList("start", "resume", "pause", "stop", "restart", "newIntent", "result7",
                "back", "config", "permissions21", "save", "restore", "touch", "destroy");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }
}
