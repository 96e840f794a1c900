/*
 * Payment plugin contract; pay receives its arguments as CustomData.
 */
package com.mirimex.framework;

public interface IPayPlugin extends IPlugin {
    /**
     * 支付接口
     * @param params
     */
    public void pay(CustomData params);
}
