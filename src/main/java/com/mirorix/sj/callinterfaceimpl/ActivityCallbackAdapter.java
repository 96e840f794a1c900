/*
 * Supplies an empty body for each activity lifecycle hook, so a subclass overrides only what it
 * needs. SJSDK calls each one after checking that an adapter is set.
 */
package com.mirorix.sj.callinterfaceimpl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game activity's lifecycle as SJSDK passes it on. Every callback does nothing; override the
 * ones needed.
 */
public class ActivityCallbackAdapter {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Named onRequestPermissionResult, not the Activity's onRequestPermissionsResult, so a
     * subclass must override this exact name.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
