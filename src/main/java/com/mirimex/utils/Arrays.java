/*
 * Linear membership test on an object array using equals; returns false for a null or empty array.
 */
package com.mirimex.utils;

public class Arrays {
    public static boolean contain(Object[] arrays, Object obj) {
        boolean isContain = false;
        if (arrays == null || arrays.length == 0) return false;
        for (Object item : arrays) {
            if (item.equals(obj)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }
}
