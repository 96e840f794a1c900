// Stand-in for RxVolley's HttpCallback (not served by any registry here): the steps of one request,
// each called on the main thread by com.game.sdk.http.HttpRequest.
package com.kymjs.rxvolley.client;

import com.kymjs.rxvolley.http.VolleyError;

public class HttpCallback {
    /** Before the request starts. */
    public void onPreHttp() {
    }

    /** The answer body (the file path for a download). */
    public void onSuccess(String t) {
    }

    public void onFailure(VolleyError error) {
    }

    /** After onSuccess or onFailure. */
    public void onFinish() {
    }
}
