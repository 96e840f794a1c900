// Stand-in for the device-id (MSA/OAID) SDK's entry com.bun.miitmdid.core.MdidSdkHelper:
// this device has no OAID service.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** InitSdk's answer on a device without an id service; the listener is not called. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1;

    /**
     * Returns 0 when the listener gets the ids, else an error code and the listener is not called.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
