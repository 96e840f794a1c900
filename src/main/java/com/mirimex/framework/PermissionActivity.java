/*
 * Holds back the game's launch until runtime permissions are settled. onCreate reads the
 * permission list, their display name and an ignore flag from the SDK params, then either starts
 * the game activity named in meta-data or requests the permissions. The result callback feeds the
 * same success and failure paths. On failure the activity either starts the game anyway or shows a
 * non-cancelable dialog that opens this app's settings page and exits the game two seconds later.
 * A flag kept through SpHelper sends later launches straight to the failure path instead of asking
 * again.
 */
package com.mirimex.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.mirimex.utils.AppUtil;
import com.mirimex.utils.SpHelper;

public class PermissionActivity extends Activity {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private final int REQUEST_CODE = 21;

    /**
     * Empty by default, so with no configured list checkPermission returns true and the game
     * starts without any request.
     */
    private String[] checkedPermissions = new String[0];
    /**
     * Readable names shown in the failure message; when empty, the message leaves out the list.
     */
    private String permissionsName;
    
    // When set, the game starts even if the permissions are refused
    private boolean ignorePermissionGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the request, because it fills checkedPermissions from the SDK params.
        checkPermissionList();
        
        requestPermission(checkedPermissions);
    }

    
    private void requestPermission(String[] permissions) {
        // Below Android 6.0 there are no runtime grants, so that case and an already-granted list
        // both go straight to the game.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermission(permissions)) {
            
            // A previous request was already refused, so don't ask again
            if (SpHelper.getBoolean(SpHelper.SPKey.IS_REQUEST_PERMISSIONS, false)) {
                permissionFail(permissions);
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        } else {
            permissionSuccess(permissions);
        }
    }

    /**
     * Returns false at the first permission that is not granted; below 6.0 it stays true without
     * checking anything.
     */
    private boolean checkPermission(String[] permissions) {
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    private void permissionSuccess(String[] permissions) {
        startGameActivity();
    }

    private void permissionFail(String[] permissions) {
        // In ignore mode the refusal is not shown to the user, and the game starts as if the
        // permissions were granted.
        if (ignorePermissionGranted) {
            startGameActivity();
        } else {
            String msg;
            if (TextUtils.isEmpty(permissionsName)) {
                msg = "当前应用缺少必要权限。请点击\u201C设置\u201D-\u201C权限\u201D-打开所需权限。";
            } else {
                msg = "当前应用缺少必要权限：" + permissionsName + "。请点击\u201C设置\u201D-\u201C权限\u201D-打开所需权限。";
            }
            
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setTitle("温馨提示");
            builder.setMessage(msg);
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    launchAppDetailsSettings();

                    // AppUtil.exitGame is called two seconds after the settings page opens; this
                    // dialog offers no path back into the game.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.exitGame(PermissionActivity.this);
                        }
                    }, 2000);
                }
            });
            // Not cancelable, so Back cannot dismiss the dialog; the settings button is the only
            // way out.
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // One denied result sends the whole request to the failure path; an empty
                // grantResults array skips the loop and counts as success.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionFail(permissions);
                        // This runs after permissionFail, which in ignore mode has already called
                        // startGameActivity.
                        if (ignorePermissionGranted) {
                            
                            // Remember the refusal so later launches skip the request
                            SpHelper.putBoolean(SpHelper.SPKey.IS_REQUEST_PERMISSIONS, true);
                        }
                        return;
                    }
                }
                permissionSuccess(permissions);
            } else {
                permissionSuccess(permissions);
            }
        }
    }

    
    /**
     * Opens the system app-details page for this package only when some activity can resolve the
     * intent; any exception is printed and the delayed exit still follows.
     */
    private void launchAppDetailsSettings() {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermissionList(){
        CustomData customData = MiriMex.getInstance().getSDKParams(this);
        if(customData != null){

            if(customData.contains("DX_SDK_PERMISSION")){
                String permissionStr = customData.getString("DX_SDK_PERMISSION");
                if(!TextUtils.isEmpty(permissionStr)){
                    // The value is split on '|', so "A|B" gives two entries; an empty value keeps
                    // the default empty array.
                    checkedPermissions = permissionStr.split("\\|");
                }
            }

            if(customData.contains("DX_SDK_PERMISSION_NAME")){
                permissionsName = customData.getString("DX_SDK_PERMISSION_NAME");
            }

            
            if(customData.contains("DX_SDK_IGNORE_PERMISSION_GRANTED")){
                // Only the exact string "1" turns on ignore mode; any other value, "true"
                // included, turns it off.
                ignorePermissionGranted = "1".equals(customData.getString("DX_SDK_IGNORE_PERMISSION_GRANTED"));
            }
        }

    }

    /**
     * Starts the activity whose class name is stored under MIRIMEX_GAME_ACTIVITY in meta-data and
     * finishes this one; if that class cannot be loaded, the exception is printed and this
     * activity stays open.
     */
    private void startGameActivity(){
        try{
            Class<?> launchClass = Class.forName(MiriMex.getInstance().getMetaData(this).getString("MIRIMEX_GAME_ACTIVITY"));
            Intent intent = new Intent(this, launchClass);
            this.startActivity(intent);
            this.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
