/*
 * Tests PermissionActivity, which asks for the permissions listed in the SDK params before the
 * game starts. In the granted, empty and ignored cases it forwards to
 * com.zalsaza.example.GameActivity. A refusal that is not ignored shows a dialog instead and
 * starts nothing. An ignored refusal is remembered in SpHelper, so a later launch skips the
 * request.
 */
package com.mirimex.framework;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;

import com.mirimex.utils.SpHelper;
import com.zalsaza.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * Both permissions are refused together below, so the dialog lists both of their groups.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] REFUSED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestEnv.reset();
    }

    private String nextStarted() {
        // getNextStartedActivity consumes the entry, so each call sees the next start in order.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void grantedStartsTheGameActivity() {
        // The permissions are granted before the activity is created, so it forwards without
        // asking.
        shadowOf(app).grantPermissions(PERMISSIONS);
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        assertEquals("com.zalsaza.example.GameActivity", nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPermissionListStartsTheGameActivity() {
        // An empty DX_SDK_PERMISSION leaves nothing to ask for.
        MiriMex.getInstance().getSDKParams().put("DX_SDK_PERMISSION", "");
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("com.zalsaza.example.GameActivity", nextStarted());
    }

    @Test
    public void refusedShowsTheSettingsDialog() {
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        // 21 is the request code the activity asks with, and the test answers with the same code.
        assertEquals(21, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Cleared so that the null check below sees only starts made after the refusal.
        shadowOf(app).clearNextStartedActivities();
        activity.onRequestPermissionsResult(21, PERMISSIONS, REFUSED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message names the refused groups, phone and storage, matching the two entries of
        // PERMISSIONS.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("电话、存储"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A refusal that is not ignored leaves the remembered flag unset.
        assertFalse(SpHelper.getBoolean(SpHelper.SPKey.IS_REQUEST_PERMISSIONS, false));
    }

    @Test
    public void refusedButIgnoredStartsTheGameAndRemembers() {
        // With the ignore switch set to 1, a refusal still lets the game start.
        MiriMex.getInstance().getSDKParams().put("DX_SDK_IGNORE_PERMISSION_GRANTED", "1");
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        activity.onRequestPermissionsResult(21, PERMISSIONS, REFUSED);
        assertEquals("com.zalsaza.example.GameActivity", nextStarted());
        assertTrue(SpHelper.getBoolean(SpHelper.SPKey.IS_REQUEST_PERMISSIONS, false));
        // the next launch does not ask again
        activity = Robolectric.setupActivity(PermissionActivity.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("com.zalsaza.example.GameActivity", nextStarted());
        // Skipping the request also means no settings dialog was shown.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
