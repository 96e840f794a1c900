package com.mirorix.sj.utils;

import com.mirimex.utils.Arrays;

public class Util {
    /**
     * Same rule as {@link Arrays#contain}: false for a null or empty array.
     */
    public static boolean contain(String[] arrays, String str) {
        return Arrays.contain(arrays, str);
    }
}
