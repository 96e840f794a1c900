package com.mirimex.framework;

/**
 * <p>平台接口结果监听器</p>
 */
public interface MiriMexListener {

	/**
	 * <p>平台接口结果监听器回调</p>
	 * 
	 * @param api 平台接口ID
	 * @param code 平台接口结果码
	 * @param message 平台接口结果描述
	 * @param data 平台接口结果数据 {@link CustomData}
	 * 
	 */
	public void onResult(int api, int code, String message, CustomData data); 
}
