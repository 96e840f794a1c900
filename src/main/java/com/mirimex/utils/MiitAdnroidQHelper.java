/*
 * On API levels above P, and only when MiriMex.isRepack reports true, initializes JLibrary or
 * requests device ids through MiitHelper. The result is then stored as JSON in SpHelper under
 * AQ_DEVICE_INFO. Every entry point catches exceptions and only logs them, so callers never see a
 * failure.
 */
package com.mirimex.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.MiriMex;

/**
 * Android Q版本以上时适配类
 */
public class MiitAdnroidQHelper {
    private static final String TAG = "MiitAdnroidQHelper";

    /**
     * Runs only on API 29 and up (above P) and only for a repacked SDK; in every other case it
     * logs why it skipped.
     */
    public static void initEntry(final Context mContext){
        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (MiriMex.getInstance().isRepack(mContext)){
                    JLibrary.InitEntry(mContext);
                }else{
                    Log.i(TAG, "sdk is not repack");
                }
            } else {
                Log.i(TAG, "version："+Build.VERSION.SDK_INT);
            }
        }catch (Exception e){
            Log.i(TAG, "initEntry error："+e.getMessage());
        }
    }

    public static void getDeviceIds(final Context mContext){
        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (MiriMex.getInstance().isRepack(mContext)){
                    // The callback records the error code, the support flag, the device model,
                    // brand and API level, and the oaid in one CustomData object.
                    MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                        @Override
                        public void OnIdsAvalid(int errorCode, boolean isSupport, String oaid) {
                            CustomData customData = new CustomData();
                            customData.put("errorCode",errorCode);
                            customData.put("isSupport",isSupport);
                            customData.put("model",DeviceUtil.getPhoneModel());
                            customData.put("brand",DeviceUtil.getPhoneBrand());
                            customData.put("version",Build.VERSION.SDK_INT);

                            customData.put("oaid",oaid);
                            // Saves when nothing is stored yet, or when this result has a
                            // non-empty oaid. A stored entry is never replaced by a later result
                            // with an empty oaid, while an empty result can still fill an empty
                            // store.
                            String dataStr = getAQDeviceInfo();
                            if(TextUtils.isEmpty(dataStr)){
                                setAQDeviceInfo(customData.toJSONString());
                            }else if(!TextUtils.isEmpty(oaid)){
                                setAQDeviceInfo(customData.toJSONString());
                            }
                            Log.i(TAG,customData.toJSONString());
                        }
                    });
                    helper.getDeviceIds(mContext);
                }else{
                    Log.i(TAG, "sdk is not repack");
                }
            } else {
                Log.i(TAG, "version："+Build.VERSION.SDK_INT);
            }
        }catch (Exception e){
            Log.i(TAG, "getDeviceIds error："+e.getMessage());
        }
    }

    /**
     * Writes under the same AQ_DEVICE_INFO key that getAQDeviceInfo reads; that reader returns an
     * empty string when nothing has been saved.
     */
    public static void setAQDeviceInfo(String values){
        SpHelper.putString(SpHelper.SPKey.AQ_DEVICE_INFO, values);
    }

    public static String getAQDeviceInfo(){
        return SpHelper.getString(SpHelper.SPKey.AQ_DEVICE_INFO,"");
    }
}
