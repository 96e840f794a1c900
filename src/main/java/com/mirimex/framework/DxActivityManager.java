/*
 * Keeps a list of live activities by acting as the lifecycle callbacks. Each created activity is
 * appended and each destroyed one removed, so the list holds, in creation order, those not yet
 * destroyed. The other callbacks do nothing. One lazily created instance is shared, and it learns
 * only of activities created after it is registered.
 */
package com.mirimex.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's live activities; MiriMex.onAppCreate registers the single instance with the
 * Application.
 */
public class DxActivityManager implements Application.ActivityLifecycleCallbacks {
    private static DxActivityManager instance;

    /**
     * Created activities not yet destroyed, oldest first.
     */
    private final List<Activity> activities = new ArrayList<>();

    private DxActivityManager() {
    }

    public static DxActivityManager getInstance() {
        if (instance == null) {
            instance = new DxActivityManager();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove drops the first entry that equals the activity. An activity created before
        // registration was never added, so removing it changes nothing.
        activities.remove(activity);
    }
}
