/*
 * Plugin contract for account actions, payment and extra-data submission, each taking CustomData.
 */
package com.mirimex.framework;

/**
 * 默认插件
 */
public interface IDefaultPlugin extends IPlugin {
    public void login(CustomData params);
    public void logout(CustomData params);
    public void switchAccount(CustomData params);
    public void pay(CustomData params);
    public void submitExtraData(CustomData params);
}
