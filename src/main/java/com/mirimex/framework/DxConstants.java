/*
 * Integer ids for kinds of plugin. -1 means no plugin, 0 is the default, and 1–10 name specific
 * features.
 */
package com.mirimex.framework;

/**
 * 存放SDK常量
 */
public class DxConstants {

    public static final int PLUGIN_TYPE_NONE = -1;
    public static final int PLUGIN_TYPE_DEFAULT = 0;
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_SHARE = 3;
    public static final int PLUGIN_TYPE_PUSH = 4;
    public static final int PLUGIN_TYPE_UPDATE = 5;
    public static final int PLUGIN_TYPE_ADS = 6;
    public static final int PLUGIN_TYPE_GAME = 7;
    /**
     * The thousands digit of the matching DxResultType values reuses these ids, for example PAY 2
     * with TYPE_PAY 2001.
     */
    public static final int PLUGIN_TYPE_JFPAY = 8;  // 集分宝
    public static final int PLUGIN_TYPE_TRACK = 9;  // 数据埋点
    public static final int PLUGIN_TYPE_BUGUP = 10;  // bugup
}
