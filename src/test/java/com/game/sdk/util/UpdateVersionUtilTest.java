package com.game.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: update dialog, download with progress dialog; a failed download offers the update again. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionUtilTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    @Test
    public void failedDownloadShowsTheTipsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateVersionUtil().showUpdateTipsDialog(activity, "http://127.0.0.1:18765/no/such.apk",
                "1.2.2", "12MB", "修复问题", false);
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tips.isShowing());
        assertEquals("游戏更新", shadowOf(tips).getTitle().toString());

        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress dialog shows, and the 404 closes it.
        assertTrue(TestEnv.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog progress = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(progress, again);
        assertNotSame(tips, again);
        assertTrue(again.isShowing());
        assertFalse(progress.isShowing());
        assertEquals("安装包下载失败，请重新下载", ShadowToast.getTextOfLatestToast());
    }
}
