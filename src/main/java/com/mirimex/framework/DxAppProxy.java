/*
 * Interface for receiving the application's attach, create and configuration-change callbacks.
 */
package com.mirimex.framework;

import android.content.Context;
import android.content.res.Configuration;

public interface DxAppProxy {
    void onProxyAttachBaseContext(Context base);
    void onProxyCreate();
    void onProxyConfigurationChanged(Configuration config);
}
