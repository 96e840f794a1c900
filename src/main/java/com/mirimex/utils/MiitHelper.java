package com.mirimex.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the device-id SDK (com.bun.miitmdid) for the OAID and hands the answer to an AppIdsUpdater.
 */
public class MiitHelper implements IIdentifierListener {

    /**
     * Receives the answer: errorCode 0 when the SDK answered, else its init error (then isSupport
     * is false and oaid null).
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(int errorCode, boolean isSupport, String oaid);
    }

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    /**
     * The SDK answers through OnSupport when InitSdk returns 0; any other code is an error and no
     * answer follows, so it is reported here.
     */
    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        if (code != 0) {
            listener.OnIdsAvalid(code, false, null);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        listener.OnIdsAvalid(0, isSupport, supplier == null ? null : supplier.getOAID());
    }
}
