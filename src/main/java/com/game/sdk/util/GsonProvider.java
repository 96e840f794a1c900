package com.game.sdk.util;

import com.google.gson.Gson;

/**
 * The one Gson the SDK uses.
 */
public class GsonProvider {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
