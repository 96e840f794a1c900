/*
 * Listener interface through which each callback result arrives as a BaseResult.
 */
package com.mirimex.framework;

public interface BaseResultListener {
    //接收SDK的回调
    void onBaseResult(BaseResult r);
}
