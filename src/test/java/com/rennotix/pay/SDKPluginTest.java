/*
 * Checks the sequence of callbacks that SDKPlugin sends to its listener across init, login,
 * logout, account change and pay. The listener is a dynamic proxy that records each method name
 * with its arguments, so one list holds the whole sequence. ZenvoNoUser's logout and switchLogin
 * are used to show that both end in the channel's logout.
 */
package com.rennotix.pay;

import android.app.Activity;

import com.rennotix.pay.entity.OrderInfo;
import com.rennotix.pay.inter.SDKPluginListener;
import com.sj.sdk.ZenvoNoUser;
import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SDKPluginTest {

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void listenerGetsTheChannelResults() {
        List<String> calls = new ArrayList<>();
        SDKPluginListener listener = (SDKPluginListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SDKPluginListener.class},
                (p, m, a) -> {
                    // A no-argument method is recorded as its bare name, such as "onInitSuccess";
                    // any other call gets Arrays.toString of its arguments appended, such as
                    // "onPayFailure[o-2]". Returning null is fine because the listener's methods
                    // are void.
                    calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    return null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SDKPlugin.sdkInit(activity, listener);
        assertEquals(List.of("onInitSuccess"), calls);
        SDKPlugin.login(activity);
        assertTrue(SDKPlugin.isLogin());
        String openId = SDKPlugin.getOpenId();
        // The first login argument is the same openId that getOpenId reports; the remaining
        // arguments are not checked.
        assertTrue(calls.get(1), calls.get(1).startsWith("onLoginSuccess[" + openId + ", "));

        // The SJ user plugin's logout and switch both log out of the channel.
        ZenvoNoUser user = new ZenvoNoUser(activity);
        user.logout();
        user.switchLogin();
        assertFalse(SDKPlugin.isLogin());
        SDKPlugin.changeAccount(activity);
        SDKPlugin.pay(activity, new OrderInfo("o-2", "6.00", "Gold", "60 gold"), "http://127.0.0.1:18765/sj/notify");
        // subList(2, ...) skips the init and login entries; the pay ends in a failure callback
        // that carries the order id.
        assertEquals(List.of("onLogout", "onLogout", "onChangeUser", "onPayFailure[o-2]"),
                calls.subList(2, calls.size()));
    }
}
