/*
 * Checks that the SJ application class and GameActivity forward start-up, results and lifecycle
 * calls to the channel SDK. The Application built for each test has already loaded SJSDK's params
 * before the test body runs. The test starts GameActivity while capturing System.out, because the
 * game's listener prints the init result there. It then reads the ZenvoNoPaySDK log to see which
 * callbacks arrived.
 */
package com.mirorix.sj.platform;

import android.content.res.Configuration;

import com.zalsaza.TestEnv;
import com.zalsaza.example.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SJApplicationTest {

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void appStartAndGameActivityReachTheChannel() {
        // The Application's attach loaded the SJ params; its onCreate set the activity callback.
        assertEquals("http://127.0.0.1:18765/sj/notify",
                SJSDK.getInstance().getSDKParams().getString("AF_NOTIFY_URL"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stream autoflushes, and the real stdout is restored in finally even if setup throws,
        // so later output is not lost.
        System.setOut(new PrintStream(printed, true));
        ActivityController<GameActivity> controller;
        try {
            controller = Robolectric.buildActivity(GameActivity.class).setup();
        } finally {
            System.setOut(out);
        }
        // onCreate ran ZenvoNoSDK.sdkInit; the game's listener got the init result.
        assertTrue(printed.toString(), printed.toString().contains("SJSDK result 1: init success"));
        // SJSDK keeps the started activity as its context.
        assertEquals(controller.get(), SJSDK.getInstance().getContext());
        assertTrue(TestEnv.logMessages("ZenvoNoPaySDK").containsAll(List.of("onStart", "onResume")));

        // The permission result takes SJSDK -> SJApplication's adapter -> ZenvoNoSDK -> channel.
        controller.get().onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});
        controller.get().onConfigurationChanged(new Configuration());
        // pause, stop and destroy drive the remaining lifecycle calls, which the channel logs as
        // onPause, onStop and onDestroy.
        controller.pause().stop().destroy();
        List<String> channel = TestEnv.logMessages("ZenvoNoPaySDK");
        // containsAll ignores order and extra entries, so only the presence of each forwarded call
        // is checked.
        assertTrue(channel.toString(), channel.containsAll(List.of("onRequestPermissionsResult 7",
                "onConfigurationChanged", "onPause", "onStop", "onDestroy")));
    }
}
