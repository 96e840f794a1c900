// Stand-in for Volley's VolleyError (not served by any registry here): why a request failed.
package com.kymjs.rxvolley.http;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
