/*
 * Walks UpdateVersionUtil.showUpdateTipsDialog from the tips dialog through the download to the
 * install intent. Pressing the positive button downloads the URL while a ProgressDialog shows
 * progress. A complete download starts an ACTION_VIEW of the saved APK through a content URI; a
 * failed one closes the progress dialog, shows a toast and offers the tips dialog again. Each test
 * waits on the main looper with TestEnv.awaitMain and then advances it so the queued UI steps run.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Update dialog, download with progress dialog, install intent; a failed download offers
 * the update again.
 */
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
        // Nothing is served at this path on the test server, so the download fails.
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
        // Advancing the main clock by one second lets the work queued after the failure run, which
        // shows the new tips dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(progress, again);
        assertNotSame(tips, again);
        assertTrue(again.isShowing());
        assertFalse(progress.isShowing());
        assertEquals("安装包下载失败，请重新下载", ShadowToast.getTextOfLatestToast());
    }

    /** Stands for the game: records the install intent, then stops before AppUtil.exitGame ends the JVM. */
    public static class GameActivity extends Activity {
        Intent started;

        @Override
        public void startActivity(Intent intent) {
            // Throwing stops the flow right after the intent is recorded, so nothing after
            // startActivity runs in the test.
            started = intent;
            throw new InstallStarted();
        }
    }

    /**
     * A dedicated type lets the test catch only the install start and lets any other failure
     * through.
     */
    static class InstallStarted extends RuntimeException {
    }

    @Test
    public void updateDownloadsTheApkWithProgressAndStartsItsInstall() throws Exception {
        // The body is a real packaged archive from the build output, so the downloaded file is a
        // complete APK.
        byte[] apk = Files.readAllBytes(Paths.get("target/resources.ap_"));
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
            new UpdateVersionUtil().showUpdateTipsDialog(activity,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk", "1.2.3", "1MB", "新内容", true);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Progress 100 means the whole body arrived while the dialog is still showing.
            assertTrue(TestEnv.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                    && ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress() == 100, 5000));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            try {
                // Running the queued main-thread work starts the install; reaching fail means
                // startActivity was never called.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                fail("the install intent was not started");
            } catch (InstallStarted expected) {
                // the download was a complete APK
            }
            Intent install = activity.started;
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is shared through a content URI of the app's file provider, and the
            // installer is granted read permission.
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.zalsaza.shabake.huoprovider", install.getData().getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The saved file is named after the version argument, here 1.2.3.apk under
            // huoHttp/apk.
            assertTrue(install.getData().getPath(), install.getData().getPath().endsWith("/huoHttp/apk/1.2.3.apk"));
        } finally {
            // The server is stopped in finally so its port and thread are released even when an
            // assertion fails.
            server.stop(0);
        }
    }
}
