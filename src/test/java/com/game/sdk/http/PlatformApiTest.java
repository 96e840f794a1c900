/*
 * Drives DxDefault.invokeMethod by method name and CustomData against the local server that
 * TestEnv starts once per class. Every answer reaches one listener, which setUp registers on both
 * DxUser and DxPay; it records the answer as an "api:code" string plus its CustomData, and
 * awaitResult takes exactly one such string per call. A call whose answer is passed on and yields
 * no result is observed instead through DxPlayDefaultPlugin log lines, counted by logged. The
 * static pay switch and TestEnv are reset after every test.
 */
package com.game.sdk.http;

import android.os.Looper;

import com.game.sdk.SdkConstant;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.MiriMexListener;
import com.mirimex.framework.PayParams;
import com.mirimex.plugin.DxDefault;
import com.mirimex.plugin.DxPay;
import com.mirimex.plugin.DxUser;
import com.zalsaza.TestEnv;
import com.zalsaza.example.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DxPlayDefaultPlugin's calls to the platform server (stand-in of stubs/). */
@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {
    /**
     * Filled by the listener as answers arrive. awaitResult removes entries only from results, so
     * data keeps every CustomData of the test in arrival order, and data.get(0) is the first
     * result's data.
     */
    private final List<String> results = new ArrayList<>();
    private final List<CustomData> data = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @Before
    public void setUp() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // One lambda serves both DxUser and DxPay, so all results land in the same lists and are
        // told apart by the api number.
        MiriMexListener listener = (api, code, message, cd) -> {
            results.add(api + ":" + code);
            data.add(cd);
        };
        DxUser.getInstance().setListener(listener);
        DxPay.getInstance().setListener(listener);
    }

    @After
    public void tearDown() {
        // SDK_PAY_SWITCH is a static field, so a test that turns it on would otherwise change the
        // getOrderId path of the next test.
        SdkConstant.SDK_PAY_SWITCH = false;
        TestEnv.reset();
    }

    private void call(String method, CustomData cd) {
        DxDefault.getInstance().invokeMethod(method, cd);
    }

    private static CustomData cd(String key, Object value) {
        CustomData cd = new CustomData();
        cd.put(key, value);
        return cd;
    }

    private static long logged(String msg) {
        // Counts log lines under the plugin's tag whose message matches exactly; this is how the
        // tests see server answers that produce no listener result.
        return ShadowLog.getLogsForTag("DxPlayDefaultPlugin").stream().filter(l -> l.msg.equals(msg)).count();
    }

    /** Waits for the one result of the latest call and returns it. */
    private String awaitResult() {
        assertTrue(TestEnv.awaitMain(() -> !results.isEmpty(), 5000));
        // A second result from the same call fails here, instead of being taken by the next
        // awaitResult.
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void verifyLogin() {
        // A verified login goes on to DxUser onVerifyLogin, which no plugin here serves: no result.
        call("verifyLogin", cd("channel_data", "channel-token"));
        // Waiting on the log line proves the call has finished; checking results.isEmpty alone
        // could pass before the answer arrived.
        assertTrue(TestEnv.awaitMain(() -> logged("verifyLogin onDataSuccess") == 1, 5000));
        assertTrue(results.isEmpty());

        call("verifyLogin", new CustomData());
        // An empty CustomData gives code 7 and a null one gives code 4, so the two cases are told
        // apart.
        assertEquals("1001:7", awaitResult());
        call("verifyLogin", null);
        assertEquals("1001:4", awaitResult());
    }

    @Test
    public void loginCustomLogsInWithTheNotice() {
        CustomData cd = cd("openid", "wx-42");
        cd.put("userfrom", "wechat");
        cd.put("nickname", "Ann");
        call("loginCustom", cd);
        assertEquals("1001:0", awaitResult());
        DxUserInfo user = (DxUserInfo) data.get(0).get("dx_user_info");
        assertEquals("wechat", user.userfrom);
        assertEquals("Ann", user.nickname);
        ShadowAlertDialog notice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(notice.getMessage().toString().contains("Ann"));

        // The server refuses a login without openid (not code 200): onFailure.
        call("loginCustom", cd("userfrom", "wechat"));
        assertEquals("1001:7", awaitResult());
    }

    @Test
    public void getOrderIdThenQueryUntilTimeout() {
        call("getOrderId", null);
        assertEquals("2001:4", awaitResult());

        // Switch on: no server order, the SDK payment answers unpaid.
        SdkConstant.SDK_PAY_SWITCH = true;
        PayParams pay = new PayParams();
        pay.setOrderId("cp-1");
        pay.setPrice(6f);
        call("getOrderId", cd("payParams", pay));
        assertEquals("2001:1", awaitResult());

        // Switch off: the server order goes on to DxPay payCustom (served by no plugin here).
        SdkConstant.SDK_PAY_SWITCH = false;
        CustomData order = cd("payParams", pay);
        call("getOrderId", order);
        // The plugin writes hd_order_id and hd_order_data into the passed CustomData itself, so
        // the test polls that same object.
        assertTrue(TestEnv.awaitMain(() -> order.contains("hd_order_id"), 5000));
        assertTrue(order.getString("hd_order_data").contains(order.getString("hd_order_id")));
        assertTrue(results.isEmpty());

        // The order is never paid: "2" every second until the 11th answer times out.
        call("queryOrderInfo", order);
        // Each round waits until either a result or one more onDataSuccess line appears, then
        // advances the main looper by one second to release the next scheduled query; the loop
        // ends at the first result.
        while (results.isEmpty()) {
            long seen = logged("queryOrderInfo onDataSuccess");
            assertTrue(TestEnv.awaitMain(() -> !results.isEmpty() || logged("queryOrderInfo onDataSuccess") > seen, 5000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("2001:5", awaitResult());
        assertEquals(11, logged("queryOrderInfo onDataSuccess"));

        call("queryOrderInfo", cd("hd_order_id", "HD-unknown"));
        assertEquals("2001:1", awaitResult());
        call("queryOrderInfo", null);
        assertEquals("2001:4", awaitResult());
    }
}
