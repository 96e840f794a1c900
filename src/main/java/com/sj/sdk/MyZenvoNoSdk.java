/*
 * Lazily created singleton that keeps the AF_NOTIFY_URL value from the SJSDK params and wraps
 * ZenvoNoSDK for the login, logout, pay and role-data calls made by ZenvoNoUser and ZenvoNoPay.
 * initSDK only logs the SDK version and stores the URL, which pay then sends with every order.
 */
package com.sj.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenvono.pay.ZenvoNoSDK;
import com.zenvono.pay.entity.OrderInfo;
import com.mirorix.sj.bean.SJPayParams;
import com.mirorix.sj.bean.SJSDKParams;
import com.mirorix.sj.bean.SJUserExtraData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyZenvoNoSdk {
    private final String TAG = "ZenvoNoSDK";
    private String notifyUrl = null;
    private boolean isLoginAfterInit = false;
    private String userName = null;
    private static MyZenvoNoSdk instance;

    private MyZenvoNoSdk() {
    }

    public static MyZenvoNoSdk getInstance() {
    	// The first call creates the instance and later calls return it, so the notifyUrl set by
    	// initSDK is shared with every caller.
    	if(instance == null) {
    		instance = new MyZenvoNoSdk();
    	}
    	return instance;
    }
    public void initSDK(Activity context, SJSDKParams params) {
    	initSDK(context);
    	parseSDKParams(params);
    }
    private void initSDK(final Activity context) {
    	Log.e(TAG, "zenvono-sdk-version:"+ ZenvoNoSDK.getSDKVersion());
    }
    private void parseSDKParams(SJSDKParams params) {
    	notifyUrl = params.getString("AF_NOTIFY_URL");
    	Log.e(TAG, "zenvono-sdk-AF_NOTIFY_URL:"+ notifyUrl);
    }

    /**
     * SDK登录
     * @param context
     */
    public void login(final Activity context) {
    	ZenvoNoSDK.login(context);
    }
    /**
     * SDK注销
     * @param context
     */
    public void logout(Activity context) {
    	ZenvoNoSDK.logout(context);
    }
    /**
     * SDK切换账号
     * @param context
     */
    public void changeAccount(Activity context){
    	ZenvoNoSDK.changeAccount(context);
    }

    /**
     * SDK游戏充值
     * @param context
     */
    public void pay(Activity context, SJPayParams params) {
    	// The price always has two decimals and a point, e.g. 6 gives "6.00" and 0.5 gives "0.50",
    	// whatever the default locale.
    	DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));/*格式化小数 */
    	String price = df.format(params.getPrice());/*返回的是String类型的 */
    	
        ZenvoNoSDK.pay(context, new OrderInfo(
        		params.getOrderID(), // 订单号
                price, // 金额
                params.getProductName(), // 商品名
                params.getProductDesc() // 商品描述
                ), notifyUrl);
    }
    
    /**
     * SDK游戏数据提交
     * @param context
     */
    public void submitGameData(Activity context, SJUserExtraData data) {
    	// Role level defaults to 0 when the string is empty or null. Otherwise it must be a whole
    	// number, e.g. "35" gives 35, while "35a" makes Integer.parseInt throw
    	// NumberFormatException.
    	int roleLevel = 0;
		if (!TextUtils.isEmpty(data.getRoleLevel()))
			roleLevel = Integer.parseInt(data.getRoleLevel());

		// Only data types 2 and 3 are sent, with a null role type and the zone ID and name used as
		// the server ID and name.
		if (data.getDataType() == 2 || data.getDataType() == 3){
			ZenvoNoSDK.setRoleData(context, null, 
					data.getRoleID(), 
					data.getRoleName(), 
					roleLevel, 
					data.getZoneID(), 
					data.getZoneName()
					);
		}
    }
}
