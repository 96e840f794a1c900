// Stand-in for the device-id (MSA/OAID) SDK's library entry com.bun.miitmdid.core.JLibrary.
// This device has no id service, so there is no native part to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    /**
     * Must run once before MdidSdkHelper.InitSdk on a device with the service; nothing to load here.
     */
    public static void InitEntry(Context context) {
    }
}
