/*
 * Bridges a game activity to two SDK layers. In onCreate it registers listeners that print every
 * result to standard output, then initialises MiriMex and SJSDK with this activity, and hands
 * SJSDK the saved state. Every later lifecycle callback runs the Activity's own handler first,
 * then the same hook on MiriMex, then on SJSDK. The one exception is restoring instance state,
 * which reaches only MiriMex. Listeners are registered before either init call.
 */
package com.zalsaza.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.MiriMexListener;
import com.mirimex.plugin.DxPay;
import com.mirimex.plugin.DxUser;
import com.mirorix.sj.platform.SJSDK;

/**
 * The game's side: the activity that PermissionActivity starts. It hands itself to both SDK layers,
 * listens to their results and forwards its lifecycle to them, as a game does.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One listener object serves both DxUser and DxPay, so the printed api number is what
        // tells a login result from a pay result. When data is null, nothing is appended after the
        // message.
        MiriMexListener printer = new MiriMexListener() {
            @Override
            public void onResult(int api, int code, String message, CustomData data) {
                System.out.println("MiriMex result " + api + " code " + code + ": " + message
                        + (data == null ? "" : " " + data.toJSONString()));
            }
        };
        DxUser.getInstance().setListener(printer);
        DxPay.getInstance().setListener(printer);
        // SJSDK reports only a code and a message, with no api number or extra data.
        SJSDK.getInstance().setListener(new SJSDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("SJSDK result " + code + ": " + msg);
            }
        });
        // MiriMex is initialised before SJSDK, and SJSDK's onCreate is called only after its own
        // init, with the same bundle the activity received (null on a fresh start).
        MiriMex.getInstance().init(this);
        SJSDK.getInstance().init(this);
        SJSDK.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every forwarding hook below keeps the same order: superclass first, MiriMex second,
        // SJSDK last.
        MiriMex.getInstance().onStart();
        SJSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MiriMex.getInstance().onRestart();
        SJSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MiriMex.getInstance().onResume();
        SJSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MiriMex.getInstance().onPause();
        SJSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MiriMex.getInstance().onStop();
        SJSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MiriMex.getInstance().onDestroy();
        SJSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MiriMex.getInstance().onNewIntent(intent);
        SJSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MiriMex.getInstance().onActivityResult(requestCode, resultCode, data);
        SJSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MiriMex.getInstance().onConfigurationChanged(newConfig);
        SJSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MiriMex.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // SJSDK's hook is named onRequestPermissionResult, in the singular, unlike MiriMex's; it
        // takes the same three arguments unchanged.
        SJSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MiriMex.getInstance().onSaveInstanceState(outState);
        SJSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only MiriMex gets the restored bundle here. SJSDK sees saved state only through the
        // bundle passed to its onCreate.
        MiriMex.getInstance().onRestoreInstanceState(savedInstanceState);
    }
}
