package com.mirimex.verify;

import android.util.Log;

import com.mirimex.framework.MiriMex;
import com.mirimex.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Auth check against DX_AUTH_URL.
 */
public class DxVerify {
    private static final String TAG = "DxVerify";

    /**
     * Blocking GET of DX_AUTH_URL with data and appId. Never returns null: no answer, or an answer
     * other than {"state":1,"data":{"userId":..,"token":..}}, gives a token whose isSuc() is false.
     */
    public static DxToken auth(String data) {
        String url = MiriMex.getInstance().getAuthURL();
        if (url != null) {
            Map<String, String> params = new HashMap<>();
            params.put("data", data);
            params.put("appId", String.valueOf(MiriMex.getInstance().getAppID()));
            String result = HttpUtils.httpGet(url, params);
            Log.e(TAG, "auth result: " + result);
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject user = json.optJSONObject("data");
                    if (json.optInt("state") == 1 && user != null) {
                        return new DxToken(true, user.optString("userId"), user.optString("token"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return new DxToken(false, null, null);
    }
}
