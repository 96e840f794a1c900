/*
 * Payment plugin contract with one pay method taking CustomData.
 */
package com.mirimex.framework;

public interface IJFPayPlugin extends IPlugin {
    /**
     * 支付接口
     * @param params
     */
    public void pay(CustomData params);
}
