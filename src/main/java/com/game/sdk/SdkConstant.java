package com.game.sdk;

/**
 * SDK-wide settings. DxPlayDefaultPlugin copies the developer config into these fields before the
 * SDK inits; HS_AGENT is read from the manifest meta-data when HuosdkManager inits.
 */
public class SdkConstant {
    /** Current channel id, as a string. */
    public static String SDK_CHANNEL_ID;
    /** Channel info as JSON, when MiriMex has one. */
    public static String SDK_CHANNEL_INFO;
    /** Agent (promotion) code of this game package. */
    public static String HS_AGENT;
    public static String FROM;
    public static boolean SDK_DEBUG = false;
    public static boolean SDK_TEST = false;
    /** On: pay goes straight to the SDK payment without a server order. */
    public static boolean SDK_PAY_SWITCH = false;
    /** Raw configured value; empty means not configured, so runtime changes apply. */
    public static String SDK_DIRECT_LOGIN;
    /** Raw configured value; empty means not configured, so runtime changes apply. */
    public static String SDK_QUICK_LOGIN;
    public static String SHOW_INDENTIFY;
    public static String SHOW_INVITATION;
    public static boolean SDK_FLOAT_SHOW = false;
    public static boolean SDK_TIPS_SHOW = false;
    public static String SDK_HELP_CONTACT;
    public static boolean SDK_FIRST_SHOW_REGISTER = false;
}
