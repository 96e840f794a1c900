/*
 * Base class of activity lifecycle and event hooks that subclasses override to take part in an
 * activity's callbacks. Subclasses must implement the abstract methods, such as resume, pause,
 * stop, restart, new intent, destroy and activity result. The remaining hooks are empty no-ops
 * that a subclass may override.
 */
package com.mirimex.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * DxActivity回调
 */
public abstract class DxActivityCallback {
    public abstract void onResume();
    public void onStart() { }
    public abstract void onPause();
    public abstract void onStop();
    public void onBackPressed() { }
    public void onConfigurationChanged(Configuration newConfig) { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
    public abstract void onRestart();
    public void onRestoreInstanceState(Bundle savedInstanceState) { }
    public void onSaveInstanceState(Bundle outState) { }
    public abstract void onNewIntent(Intent intent);
    public abstract void onDestroy();
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * Returns void, so an override can observe a touch event but cannot report it as consumed.
     */
    public void dispatchTouchEvent(MotionEvent event) { }
}
