/*
 * Result type ids used to tell callbacks apart. Values 0–4 are general lifecycle events. The
 * others are grouped by thousands, and the thousands digit matches the DxConstants plugin type:
 * user 1xxx, pay 2xxx, share 3xxx, push 4xxx, update 5xxx, ads 6xxx and jfpay 8xxx.
 */
package com.mirimex.framework;

/**
 * 类型，用来区分回调
 */
public class DxResultType {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_INIT = 1;  //初始化
    public static final int TYPE_AUTH = 2;  //认证
    public static final int TYPE_EXIT = 3;  //退出
    public static final int TYPE_PAUSE = 4; //暂停

    public static final int TYPE_LOGIN = 1001;  //登陆
    public static final int TYPE_LOGOUT = 1002; //登出
    public static final int TYPE_SWITCH_ACCOUNT = 1003; //切换账号
    public static final int TYPE_SUBMIT_USER_DATA = 1004;   //提交用户Data上报
    public static final int TYPE_SHOW_ACCOUNT_CENTER = 1005;    //账号中心
    public static final int TYPE_QUERY_USER_INFO = 1006;        //查询用户信息
    public static final int TYPE_BACK_ACCOUNT_CENTER = 1007;    //返回账号中心
    public static final int TYPE_QUERY_ANTIADDICTION = 1008;    // 查询防沉迷时长
    public static final int TYPE_REALNAME_REGISTER = 1009;       // 实名制
    public static final int TYPE_BINDING_MOBILE_STATUS = 1010;  // 绑定查询手机号

    public static final int TYPE_PAY = 2001;    //支付

    public static final int TYPE_PUSH = 4001;   //推送

    public static final int TYPE_PUSH_RECEIVE_MESSAGE = 4002;   // 收到消息推送

    public static final int TYPE_UPDATE = 5001; //更新

    /**
     * The ad types start at 6000 rather than 6001, so they overlap the DxResultCode ad codes
     * 6000–6004.
     */
    public static final int TYPE_AD_SPLASH = 6000;
    public static final int TYPE_AD_NATIVE = 6001;
    public static final int TYPE_AD_BANNER = 6002;
    public static final int TYPE_AD_INNER = 6003;
    public static final int TYPE_AD_VIDEO = 6004;

    public static final int TYPE_JFPAY = 8001;  // 集分宝
    /**
     * Declared out of numeric order, but 3001 still falls in the share block that matches
     * PLUGIN_TYPE_SHARE.
     */
    public static final int TYPE_SHARE = 3001;
}
