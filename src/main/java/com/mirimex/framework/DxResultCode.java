/*
 * Numeric result codes. Small values 0–9 give a general outcome, and the 6000–6007 block covers ad
 * events.
 */
package com.mirimex.framework;

/**
 * 回调结果代码
 */
public class DxResultCode {

    public static final int CODE_OPERATE_SUCCESS = 0;   // 操作成功
    public static final int CODE_OPERATE_FAIL = 1;      // 操作失败
    public static final int CODE_PLUGIN_UNSUPPORT = 2;  // 插件不支持
    public static final int CODE_PLUGIN_UNINIT = 3;     // 插件未初始化
    public static final int CODE_PARAM_ERROR = 4;       // 参数有问题
    public static final int CODE_OPERATE_TIMEOUT = 5;   // 操作超时
    public static final int CODE_OPERATE_CANCEL = 6;    // 操作取消
    public static final int CODE_NETWORK_ERROR = 7;     // 网络错误
    /**
     * 8 and 9 mark a request that was skipped, either because the same operation is still running
     * or because it already happened.
     */
    public static final int CODE_OPERATE_DOING = 8;     // 正在进行, 不用操作
    public static final int CODE_OPERATE_FINISH = 9;    // 已经操作过了,不用操作

    // 广告回调结果码
    public static final int CODE_AD_SUCCESS = 6000;
    /**
     * These ad codes share the numbers 6000–6004 with the DxResultType ad types. A value is read
     * as a code or a type only by the field that holds it.
     */
    public static final int CODE_AD_FAIL = 6001;
    public static final int CODE_AD_NONE = 6002;
    public static final int CODE_AD_SHOW = 6003;
    public static final int CODE_AD_READY = 6004;
    public static final int CODE_AD_CLICK = 6005;
    public static final int CODE_AD_CLOSE = 6006;
    public static final int CODE_AD_FINISH = 6007;

}
