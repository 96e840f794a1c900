/*
 * Forwards Activity lifecycle, result, permission and configuration events to a single
 * ActivityCallbacks target held in proxy, so a host can register one fixed object before the real
 * target is known. Every override checks proxy first and does nothing while it is null, so events
 * that arrive before setProxy is called are dropped rather than queued.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenvono.pay.api.ActivityCallbacks;

/**
 * Description: 用于适应 Small 的 Activity 生命周期
 */
public class ActivityCallbacksImpl implements ActivityCallbacks {
    /**
     * The current forwarding target; it may be null and can be replaced through setProxy after
     * construction.
     */
    private ActivityCallbacks proxy;

    /**
     * A null argument leaves proxy unset. ZenvoNoSDK builds its shared instance this way and points
     * it at a target later through setProxy.
     */
    ActivityCallbacksImpl(ActivityCallbacks proxy) {
        if (proxy != null) this.proxy = proxy;
    }

    /**
     * Replaces the target without any check, so passing null turns all forwarding off again;
     * ZenvoNoSDK calls this after its proxy lookup, and passes null when neither the proxy nor its
     * callbacks object was found.
     */
    void setProxy(ActivityCallbacks proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each override below uses this same guard: with no target the event is ignored, nothing
        // comes back to the caller, and the host Activity sees no difference.
        if (proxy != null) {
            proxy.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (proxy != null) {
            proxy.onConfigurationChanged(activity, newConfig);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (proxy != null) {
            proxy.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (proxy != null) {
            proxy.onNewIntent(activity, intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (proxy != null) {
            proxy.onPause(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (proxy != null) {
            proxy.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (proxy != null) {
            proxy.onRestart(activity);
        }
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        if (proxy != null) {
            proxy.onRestoreInstanceState(activity, savedInstanceState);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (proxy != null) {
            proxy.onResume(activity);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        if (proxy != null) {
            proxy.onSaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (proxy != null) {
            proxy.onStart(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (proxy != null) {
            proxy.onStop(activity);
        }
    }
}
