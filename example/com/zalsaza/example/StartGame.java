package com.zalsaza.example;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.game.sdk.server.PlatformServer;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.PermissionActivity;
import com.mirimex.plugin.DxPay;
import com.mirimex.plugin.DxUser;
import com.mirorix.sj.bean.SJPayParams;
import com.sj.sdk.ZenvoNoPay;
import com.sj.sdk.ZenvoNoUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the README's start command runs it: Robolectric creates the Application from
 * the manifest and the launcher PermissionActivity (the player allows the permissions), which starts
 * the game activity; the game then logs in and pays through both SDK layers. Every result prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /** The platform server is up before Robolectric creates the Application, whose start asks it. */
    @BeforeClass
    public static void startServer() {
        PlatformServer.start();
    }

    @Test
    public void play() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent next = shadowOf(gate).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        runMainLooper();

        DxUser.getInstance().login();
        runMainLooper();
        PayParams payParams = new PayParams();
        payParams.setOrderId("order-1");
        payParams.setPrice(6);
        payParams.setCount(1);
        payParams.setProductId("gold-60");
        payParams.setProductName("60 gold");
        DxPay.getInstance().pay(payParams);
        runMainLooper();

        new ZenvoNoUser(game).login();
        runMainLooper();
        new ZenvoNoPay(game).pay(new SJPayParams("order-2", 6, "60 gold", "60 gold for the hero"));
        runMainLooper();
    }

    private static void runMainLooper() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
