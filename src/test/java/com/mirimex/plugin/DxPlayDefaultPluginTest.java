/*
 * Drives the game-facing facades DxUser, DxPay and DxDefault through a started GameActivity, and
 * checks what the game gets back and what reaches the platform SDK. start() boots the activity and
 * sends every DxUser and DxPay callback into one ordered results list; codes() and lastUser() read
 * that list back. idle() drains the main looper so that posted callbacks have landed before a test
 * asserts. sdkLog() gathers the HuosdkManager log lines, which show what was passed to the SDK.
 * tearDown also clears the static login options in SdkConstant, so configured options never carry
 * over into a later test.
 */
package com.mirimex.plugin;

import android.os.Looper;

import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.util.GsonProvider;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;
import com.zalsaza.TestEnv;
import com.zalsaza.example.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's calls through the facades to the platform SDK and back. */
@RunWith(RobolectricTestRunner.class)
public class DxPlayDefaultPluginTest {
    /** Results the game got: api, code, data. */
    private final List<Object[]> results = new ArrayList<>();

    @After
    public void tearDown() {
        TestEnv.reset();
        // Configured login options stay in these static fields; a later start must not see them.
        SdkConstant.SDK_QUICK_LOGIN = null;
        SdkConstant.SDK_DIRECT_LOGIN = null;
    }

    /** Starts the game activity (its onCreate runs MiriMex.init) and listens to DxUser and DxPay. */
    private void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // Both listeners write the same api, code, data shape into one list, so user and pay
        // results keep their true relative order, which the switch assertion relies on.
        DxUser.getInstance().setListener((api, code, msg, data) -> results.add(new Object[]{api, code, data}));
        DxPay.getInstance().setListener((api, code, msg, data) -> results.add(new Object[]{api, code, data}));
    }

    private static void idle() {
        // Results are posted to the main looper, so an assertion made without this call can run
        // before the callback arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Codes of the results for one api, in order. */
    private List<Integer> codes(int api) {
        // Filters on the api id in r[0] and keeps the codes in r[1]. For example, with results
        // [(1002,0),(1001,0)], codes(1001) gives [0].
        return results.stream().filter(r -> (int) r[0] == api).map(r -> (Integer) r[1]).collect(Collectors.toList());
    }

    private DxUserInfo lastUser() {
        // Reads only the newest result, so call it straight after the result of interest; it fails
        // with a ClassCastException if that result's data is not a CustomData holding a
        // DxUserInfo.
        CustomData data = (CustomData) results.get(results.size() - 1)[2];
        return (DxUserInfo) data.get("dx_user_info");
    }

    /** What reached the platform SDK. */
    private static String sdkLog() {
        // Messages are joined with newlines so that a contains check can match any single SDK
        // call.
        return ShadowLog.getLogsForTag("HuosdkManager").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void loginLogoutAndSwitch() {
        start();
        DxUser.getInstance().login();
        idle();
        // One login gives exactly one result under api 1001, with code 0.
        assertEquals(List.of(0), codes(1001));
        CustomData data = (CustomData) results.get(results.size() - 1)[2];
        DxUserInfo user = lastUser();
        // Channel 0: userId is mem_id, which "openid" carries.
        assertNotNull(user.userId);
        assertEquals(data.getString("openid"), user.userId);
        assertNotNull(user.userToken);
        assertEquals("mobile", user.userfrom);
        // A fresh install's first sign-in registers the guest: analytics get register, then login.
        assertEquals(1, (int) data.getInteger("login_mode"));
        List<String> events = TestEnv.logMessages("MobclickAgent");
        // Both indexes are checked because a missing login event gives indexOf -1; register must
        // exist and come first.
        assertTrue(events.toString(), events.indexOf("onEvent [register]") >= 0
                && events.indexOf("onEvent [register]") < events.indexOf("onEvent [login]"));

        // Another channel takes the account's openid when it has one.
        MiriMex.getInstance().getMetaData().putString("DX_CHANNEL", "3");
        LoginResultBean bean = GsonProvider.getGson().fromJson(
                "{\"mem_id\":\"m1\",\"cp_user_token\":\"t1\",\"openid\":\"fb9\",\"mobile\":\"1\"}", LoginResultBean.class);
        // The SDK's own login listener is called directly with a callback built from the JSON
        // bean, skipping the login UI; the bean carries openid "fb9" and mobile "1".
        HuosdkInnerManager.getInstance().getLoginListener().loginSuccess(
                new LogincallBack(bean.getMem_id(), bean.getCp_user_token(), new LogincallBack.ExtInfo(bean)));
        assertEquals("fb9", lastUser().userId);
        // A non-empty mobile in the account data marks the user as bound.
        assertTrue(lastUser().isBindingMobile);

        // Switching logs the account out and signs in again.
        results.clear();
        DxUser.getInstance().switchAccount();
        idle();
        // Clearing results first makes the switch's sequence exact: a logout result (1002), then a
        // new login (1001).
        assertEquals(List.of(1002, 1001), results.stream().map(r -> (Integer) r[0]).collect(Collectors.toList()));
        assertEquals(List.of(0), codes(1001));
        // The stored guest signs in again as a login.
        assertEquals(0, (int) ((CustomData) results.get(1)[2]).getInteger("login_mode"));
        DxUser.getInstance().logout();
        idle();
        // results were not cleared after the switch, so two 1002 entries appear: one from
        // switchAccount and one from logout.
        assertEquals(List.of(0, 0), codes(1002));
    }

    @Test
    public void submitExtraDataFiltersLevels() {
        start();
        UserExtraData role = new UserExtraData();
        // Data type 3 is sent at level 100 and then at level 99; the 1004 codes stay [0] after the
        // second call, so the level-99 submission produces no result.
        role.setDataType(3);
        role.setRoleId("r1");
        role.setRoleLevel(100);
        DxUser.getInstance().submitExtraData(role);
        idle();
        assertEquals(List.of(0), codes(1004));
        role.setRoleLevel(99);
        DxUser.getInstance().submitExtraData(role);
        idle();
        assertEquals(List.of(0), codes(1004));
    }

    @Test
    public void payIsUnpaidAndFollowsTheTestAndIgnoreSwitches() {
        start();
        PayParams params = new PayParams();
        params.setOrderId("o1");
        params.setPrice(6f);
        params.setExchangeRate(100);
        DxPay.getInstance().pay(params);
        idle();
        // An ordinary pay gets a single 2001 result with code 1 and leaves the price at 6.
        assertEquals(List.of(1), codes(2001));
        assertEquals(6f, params.getPrice(), 0f);

        CustomData config = MiriMex.getInstance().getSDKParams();
        // With the test-pay switch on and a test price of 0.5, pay rewrites the caller's params:
        // the price becomes 0.5 and the exchange rate goes from 100 to 10, and another 2001 code 1
        // follows.
        config.put("DX_SDK_TEST_PAY", "1");
        config.put("DX_SDK_TEST_PRICE", "0.5");
        DxPay.getInstance().pay(params);
        idle();
        assertEquals(0.5f, params.getPrice(), 0f);
        assertEquals(10, params.getExchangeRate());
        assertEquals(List.of(1, 1), codes(2001));

        // The ignore switch stops pay before it reaches the SDK: a toast is shown and no new 2001
        // result appears.
        config.put("DX_SDK_IGNORE_PAY", "1");
        DxPay.getInstance().pay(params);
        idle();
        assertEquals("支付功能未开启", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1, 1), codes(2001));
    }

    @Test
    public void accountOptions() {
        start();
        // The game's options reach the SDK as "showLogin quick false" and "setDirectLogin true"
        // when no configured value overrides them.
        DxUser.getInstance().setQuickLogin(false);
        DxUser.getInstance().setDirectLogin(true);
        DxUser.getInstance().login();
        DxUser.getInstance().bindingMobileStatus();
        DxUser.getInstance().bindingMobile();
        // The fourth argument, "r1", shows up in the SDK log as remarks=CP===r1.
        DxDefault.getInstance().reportErrorLog("boom", "500", "r1", "http://x/");
        idle();
        assertTrue(sdkLog(), sdkLog().contains("showLogin quick false"));
        assertTrue(sdkLog().contains("setDirectLogin true"));
        assertTrue(sdkLog().contains("remarks=CP===r1"));
        // The two mobile-binding calls together give one 1010 result with code 1 and the binding
        // toast.
        assertEquals(List.of(1), codes(1010));
        assertEquals("手机绑定暂不可用", ShadowToast.getTextOfLatestToast());
        // invokeMethod accepts null data here and still answers "default".
        assertEquals("default", DxDefault.getInstance().invokeMethod("getAgentGame", null));
    }

    @Test
    public void configuredLoginOptionsWin() {
        // Config is written before start() so that init reads it; the configured values then win
        // over the game's later setQuickLogin(false) and setDirectLogin(true).
        CustomData config = MiriMex.getInstance().getSDKParams();
        config.put("DX_SDK_QUICK_LOGIN", "1");
        config.put("DX_SDK_DIRECT_LOGIN", "0");
        start();
        DxUser.getInstance().setQuickLogin(false);
        DxUser.getInstance().setDirectLogin(true);
        DxUser.getInstance().login();
        idle();
        assertTrue(sdkLog(), sdkLog().contains("showLogin quick true"));
        assertTrue(sdkLog().contains("setDirectLogin false"));
        // Checks that the game's true value never reached the SDK at all, not just that it was
        // overwritten afterwards.
        assertFalse(sdkLog().contains("setDirectLogin true"));
    }
}
