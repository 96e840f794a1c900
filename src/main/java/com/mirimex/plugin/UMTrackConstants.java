/*
 * Mutable analytics settings whose defaults UMTrackApplication.checkConstants overwrites before
 * setup.
 */
package com.mirimex.plugin;

public class UMTrackConstants {
    //友盟统计常量
    public static String UMTRACK_APP_KEY = "";
    public static String UMTRACK_CHANNEL = "";
    public static String UMTRACK_PUSH_SECRET = "";
    public static boolean UMTRACK_LOG_ENABLED = false;
}
