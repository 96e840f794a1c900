/*
 * Checks the SJ user and pay plugins against the channel SDK, recording each result the game's
 * SJSDK listener receives as "code msg". setUp starts GameActivity, which brings up the SJ layer,
 * and then installs that listener. Login, change of user, role data, logout and pay are each
 * checked through those results or through the ZenvoNoPaySDK log.
 */
package com.sj.sdk;

import android.app.Activity;

import com.mirorix.sj.bean.SJPayParams;
import com.mirorix.sj.bean.SJUserExtraData;
import com.mirorix.sj.platform.SJSDK;
import com.zalsaza.TestEnv;
import com.zalsaza.example.GameActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZenvoNoUserTest {
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Set after the activity has started; each entry is the code, a space, then the message.
        SJSDK.getInstance().setListener((code, msg) -> results.add(code + " " + msg));
    }

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void loginChangeOfUserAndRoleData() throws Exception {
        ZenvoNoUser user = new ZenvoNoUser(activity);
        // The user plugin handles submitExtraData; pay belongs to ZenvoNoPay.
        assertTrue(user.isSupportMethod("submitExtraData"));
        assertFalse(user.isSupportMethod("pay"));

        user.login();
        assertEquals(1, results.size());
        // Login reports code 3 with a JSON session as the message; substring(2) strips "3 ", which
        // works only because the code has one digit.
        assertTrue(results.get(0), results.get(0).startsWith("3 "));
        JSONObject session = new JSONObject(results.get(0).substring(2));
        assertFalse(session.getString("open_id").isEmpty());
        assertFalse(session.getString("token").isEmpty());

        // The channel's change of user is a logout with code 10 for the game.
        MyZenvoNoSdk.getInstance().changeAccount(activity);
        assertEquals("10 logout", results.get(1));

        // Only types 2 and 3 reach the channel; an empty level is 0.
        user.submitExtraData(new SJUserExtraData(1, "r1", "Ann", "5", "s1", "Zone1"));
        user.submitExtraData(new SJUserExtraData(2, "r2", "Bob", "12", "s1", "Zone1"));
        user.submitExtraData(new SJUserExtraData(3, "r3", "Cy", "", "s2", "Zone2"));
        user.submitExtraData(new SJUserExtraData(4, "r4", "Di", "7", "s1", "Zone1"));
        // Only setRoleData lines are kept, since the same log also holds lifecycle and pay
        // messages.
        List<String> roles = TestEnv.logMessages("ZenvoNoPaySDK").stream().filter(m -> m.startsWith("setRoleData"))
                .collect(Collectors.toList());
        assertEquals(List.of("setRoleData r2 Bob 12 s1 Zone1", "setRoleData r3 Cy 0 s2 Zone2"), roles);
    }

    @Test
    public void channelLogoutEndsTheGame() {
        // SJApplication's listener finishes the game activity and kills the process (recorded by
        // Robolectric, not carried out).
        new ZenvoNoUser(activity).logout();
        // Robolectric only records the kill, so the test process survives and wasKilled can check
        // it.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void payIsUnpaidWithFormattedPriceAndNotifyUrl() {
        // Creating the user plugin loads AF_NOTIFY_URL into MyZenvoNoSdk.
        new ZenvoNoUser(activity);
        // The single result is code 13; the price 6 is sent as "6.00", along with the notify URL
        // loaded from AF_NOTIFY_URL.
        new ZenvoNoPay(activity).pay(new SJPayParams("o-1", 6, "Gold", "60 gold"));
        assertEquals(List.of("13 pay failed!"), results);
        List<String> channel = TestEnv.logMessages("ZenvoNoPaySDK");
        assertTrue(channel.toString(), channel.contains(
                "anFanPay o-1 Gold price 6.00 notify http://127.0.0.1:18765/sj/notify"));

        // A locale with a decimal comma still sends the price with a point.
        Locale locale = Locale.getDefault();
        // German formatting uses a decimal comma, yet 0.5 must go out as "0.50"; the default
        // locale is restored in finally so that other tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            new ZenvoNoPay(activity).pay(new SJPayParams("o-2", 0.5, "Gold", "5 gold"));
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(TestEnv.logMessages("ZenvoNoPaySDK").contains(
                "anFanPay o-2 Gold price 0.50 notify http://127.0.0.1:18765/sj/notify"));
    }
}
