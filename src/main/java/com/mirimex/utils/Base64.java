package com.mirimex.utils;

/**
 * Base64 for the SDK's config values.
 */
public class Base64 {

    /**
     * Decodes standard Base64; line breaks and padding are accepted. Bad input throws
     * IllegalArgumentException.
     */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
