/*
 * Tests the analytics tracking plugin by reading what is logged under MobclickAgent, UMConfigure
 * and the plugin's own tag. Login and logout results are fed straight into MiriMex.onBaseResult,
 * so the plugin sees them without any SDK flow. Role data goes through DxUser.submitExtraData, and
 * a pay start goes through DxTrack.onStartEvent. calls() returns the MobclickAgent log and then
 * clears it, so each call sees only what happened since the previous one.
 */
package com.mirimex.plugin;

import com.mirimex.framework.BaseResult;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UMTrackPluginTest {

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    /** The analytics calls logged since the last clear, one "call [values]" line each. */
    private static List<String> calls() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            msgs.add(item.msg);
        }
        // Because the log is cleared here, each step's assertions see only that step's events.
        ShadowLog.clear();
        return msgs;
    }

    /**
     * Builds the 1001 result that login reports, with a DxUserInfo stored under INFO_KEY.
     */
    private static void login(String userfrom, String userId, Integer loginMode) {
        DxUserInfo info = new DxUserInfo();
        info.userfrom = userfrom;
        info.userId = userId;
        CustomData data = new CustomData();
        data.put(DxUserInfo.INFO_KEY, info);
        // A null loginMode leaves the key out entirely; the second login step relies on this to
        // show that no register event is sent.
        if (loginMode != null) {
            data.put("login_mode", loginMode);
        }
        BaseResult result = new BaseResult(0, 1001, 0);
        result.setData(data);
        MiriMex.getInstance().onBaseResult(result);
    }

    /**
     * Matches a substring, so callers can pass just the start of a longer logged message.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartSetsUpAnalyticsFromConfig() {
        // No activity is started in this test: the Application start alone has already set up
        // analytics from config.
        assertTrue(logged("UMConfigure", "setLogEnabled [true]"));
        // The match ends after the third value, so the rest of the init argument list is not
        // checked.
        assertTrue(logged("UMConfigure", "init [5f0c1a2b3c4d5e6f7a8b9c0d, shabake, 1, "));
        assertTrue(logged("MiriMex", "Add Supported sdk :umtrack code :1"));
    }

    @Test
    public void loginResultsSendEventsAndSignInByProvider() {
        Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLog.clear();

        // login_mode 1 yields a register event before login, and the "mobile" provider signs in
        // with the user id alone.
        login("mobile", "u1", 1);
        List<String> calls = calls();
        assertTrue(calls.indexOf("onEvent [register]") >= 0);
        assertTrue(calls.indexOf("onEvent [register]") < calls.indexOf("onEvent [login]"));
        assertTrue(calls.contains("onProfileSignIn [u1]"));

        // Any other provider signs in with the provider name and the id, and without login_mode
        // there is no register event.
        login("weixin", "u2", null);
        calls = calls();
        assertTrue(calls.contains("onEvent [login]"));
        assertTrue(calls.contains("onProfileSignIn [weixin, u2]"));
        assertFalse(calls.contains("onEvent [register]"));

        // a failed logout still signs off
        MiriMex.getInstance().onBaseResult(new BaseResult(0, 1002, 1));
        calls = calls();
        assertTrue(calls.contains("onEvent [logout]"));
        assertTrue(calls.contains("onProfileSignOff []"));
    }

    @Test
    public void payStartAndResultSendPayEventWithOrder() {
        Robolectric.buildActivity(GameActivity.class).setup();
        PayParams payParams = new PayParams();
        payParams.setOrderId("order-7");
        payParams.setPrice(6);
        CustomData cd = new CustomData();
        cd.put("payParams", payParams);
        // The start event hands over the pay params, and the 2001 result that follows is reported
        // with their order id and price; the log is cleared so that only the result's events
        // count.
        DxTrack.getInstance().onStartEvent(9, cd);
        ShadowLog.clear();

        MiriMex.getInstance().onBaseResult(new BaseResult(0, 2001, 0));
        List<String> calls = calls();
        // Exactly one call is expected: the pay event built from the stored order, with
        // issuccess=true.
        assertEquals(1, calls.size());
        String pay = calls.get(0);
        assertTrue(pay, pay.startsWith("onEvent [pay, {"));
        assertTrue(pay, pay.contains("orderId=order-7") && pay.contains("price=6.0") && pay.contains("issuccess=true"));
    }

    @Test
    public void startCustomEventWithoutDataIsOnlyLogged() {
        Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLog.clear();
        DxTrack.getInstance().onStartCustomEvent("level_begin", null);
        // The plugin logs the type and the data with no separator between them, and the match
        // follows that exactly.
        assertTrue(logged("UMTrackPlugin", "eventType = level_begineventData = null"));
        assertTrue(calls().isEmpty());
    }

    @Test
    public void roleDataTypesMapToTheirEvents() {
        Robolectric.buildActivity(GameActivity.class).setup();
        UserExtraData role = new UserExtraData();
        role.setDataType(2);
        role.setRoleId("r9");
        role.setRoleLevel(12);
        ShadowLog.clear();

        // Data type 2 gives two calls, a create_role event and an event object carrying role_id.
        DxUser.getInstance().submitExtraData(role);
        List<String> calls = calls();
        assertTrue(calls.contains("onEvent [create_role]"));
        assertTrue(calls.contains("onEventObject [create_role, {role_id=r9}]"));

        role.setDataType(3);
        // Data type 3 gives a single onEventValue whose value is the role level, 12.
        DxUser.getInstance().submitExtraData(role);
        calls = calls();
        assertEquals(1, calls.size());
        String levelUp = calls.get(0);
        assertTrue(levelUp, levelUp.startsWith("onEventValue [userExtraData, {") && levelUp.contains("roleId=r9") && levelUp.endsWith("}, 12]"));
    }
}
