package com.mirimex.framework;

/**
 * The exit flow is split into a prompt and a confirmed exit.
 */
public interface IGamePlugin extends IPlugin {

    /**
     * 退出接口，弹出退出框
     * @param params
     */
    public void exit(CustomData params) ;

    /**
     * 退出游戏，点击退出框确定退出，游戏中接收这个方法以执行SDK退出
     * @param params
     */
    public void exitGame(CustomData params);
}
