package com.game.sdk;

/**
 * SDK构建配置
 */
public final class SdkBuildConfig {

    /**
     * 标示SDK是否是DEBUG版本
     */
    public static final boolean DEBUG = false;

    /**
     * SDK包名
     */
    public static final String PACKAGE_NAME = "com.game.sdk";

    /**
     * 构建SDK Lib Variant
     */
    public static final String LIB_VARIANT = "libRelease";

    /**
     * 空属性值
     */
    public static final String EMPTY_VALUE = "";

    /**
     * SDK版本号
     */
    public static final int VERSION_CODE = 1;

    /**
     * SDK版本名
     */
    public static final String VERSION_NAME = "1.2.1";

}
