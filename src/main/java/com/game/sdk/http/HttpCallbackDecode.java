package com.game.sdk.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.game.sdk.util.GsonProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.http.VolleyError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Decodes the platform's answer {"code":200,"msg":"...","authkey":"<key of the request>","data":{...}}
 * into T, the type argument given by the (anonymous) subclass. Another code, another key, an
 * unreadable answer or a failed request goes to onFailure. Runs on the main thread.
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    private final Context context;
    private final String authkey;
    private boolean showTs = true;
    private boolean loadingCancel = true;
    private boolean showLoading = true;
    private ProgressDialog loadingDialog;

    public HttpCallbackDecode(Context context, String authkey) {
        this.context = context;
        this.authkey = authkey;
    }

    /** The answer's data; null when the answer has none. */
    public abstract void onDataSuccess(T data);

    /** Shows the message as a toast while showTs is on. */
    public void onFailure(String statusCode, String msg) {
        if (showTs) {
            com.game.sdk.log.T.s(context, msg);
        }
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    /** Whether the back key may close the loading dialog. */
    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    /** Whether a loading dialog is shown while the request runs (context must be an activity). */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onPreHttp() {
        if (showLoading) {
            loadingDialog = ProgressDialog.show(context, null, "加载中...", true, loadingCancel);
        }
    }

    @Override
    public void onSuccess(String t) {
        String code;
        String msg;
        JsonElement data = null;
        try {
            JsonObject answer = JsonParser.parseString(t).getAsJsonObject();
            code = answer.get("code").getAsString();
            msg = answer.has("msg") ? answer.get("msg").getAsString() : "";
            if ("200".equals(code) && !authkey.equals(answer.get("authkey").getAsString())) {
                code = "-1";
                msg = "answer to another request";
            }
            data = answer.get("data");
        } catch (RuntimeException e) {
            code = "-1";
            msg = "unreadable answer: " + e.getMessage();
        }
        if (!"200".equals(code)) {
            onFailure(code, msg);
            return;
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean;
        try {
            bean = GsonProvider.getGson().fromJson(data, type);
        } catch (RuntimeException e) {
            onFailure("-1", "unreadable data: " + e.getMessage());
            return;
        }
        onDataSuccess(bean);
    }

    @Override
    public void onFailure(VolleyError error) {
        onFailure("-1", error.getMessage());
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
