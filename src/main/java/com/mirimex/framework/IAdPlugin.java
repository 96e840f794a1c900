/*
 * Plugin contract for loading ads, with integer codes for each ad format.
 */
package com.mirimex.framework;

public interface IAdPlugin extends IPlugin{

    int TYPE_SPLASH = 0;
    int TYPE_NATIVE = 1;
    int TYPE_BANNER = 2;
    int TYPE_INNER = 3;
    int TYPE_VIDEO = 4;


    /**
     * 加载广告
     * @param params
     */
    public void loadAd(CustomData params);
}
