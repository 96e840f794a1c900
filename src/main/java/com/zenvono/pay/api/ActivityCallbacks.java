/*
 * Declares the lifecycle hooks through which the channel SDK receives the game activity's events.
 * Each method takes that activity first, followed by the arguments the same-named Activity
 * callback gets, so the game can forward each call one to one.
 */
package com.zenvono.pay.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game activity's lifecycle as the channel SDK receives it, each call with the activity.
 */
public interface ActivityCallbacks {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    /**
     * permissions and grantResults are parallel arrays, with one grant result per requested
     * permission.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
