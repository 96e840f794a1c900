package com.game.sdk.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * Builds the POST body of one request: {"authkey":"<new key>","data":<the request bean's JSON>}.
 * The server echoes the key in its answer, so the callback given this key accepts only the answer
 * to this request.
 */
public class HttpParamsBuild {
    private final String authkey = UUID.randomUUID().toString().replace("-", "");
    private final String httpParams;

    public HttpParamsBuild(String json) {
        JsonObject body = new JsonObject();
        body.addProperty("authkey", authkey);
        body.add("data", JsonParser.parseString(json));
        httpParams = body.toString();
    }

    public String getAuthkey() {
        return authkey;
    }

    public String getHttpParams() {
        return httpParams;
    }
}
