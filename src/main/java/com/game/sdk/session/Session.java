/*
 * Holds one login token in a static field shared across the process, with methods to set, read,
 * test and clear it; nothing here is written to disk.
 */
package com.game.sdk.session;

import android.content.Context;
import android.text.TextUtils;

public class Session {
	
	protected static String token = null;
	
	/**
	 * 将TOKEN写入内存
	 * @param newToken
	 * 	String型，TOKEN
	 */
	public static void setToken(String newToken){
		token = newToken;
	}
	
	/**
	 * 获取内存中的TOKEN
	 * @return
	 * 	String型，TOKEN
	 */
	public static String getToken(){
		return token;
	}
	
	/**
	 * 判断是否存有TOKEN
	 * @return
	 * 	有：true
	 * 	无：false
	 */
	public static boolean hasToken(){
		// Both null and the empty string count as no token.
		return !TextUtils.isEmpty(getToken());
	}
	
	/**
	 * 清除内存中存有的TOKEN
	 */
	public static void clearToken(){
		token = null;
	}

	public synchronized static void init(Context context) {
	}
	
}
