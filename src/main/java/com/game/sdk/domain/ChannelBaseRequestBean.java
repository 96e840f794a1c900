/*
 * Base request for channel calls, adding the current channel id and the data a channel returned
 * after login or payment.
 */
package com.game.sdk.domain;

import com.game.sdk.SdkConstant;

public class ChannelBaseRequestBean extends BaseRequestBean {

    /**
     * Starts with the SDK-wide channel constant, so each request carries it unless setChannel_id
     * replaces it.
     */
    private String channel_id = SdkConstant.SDK_CHANNEL_ID;// 当前渠道id
    private String channel_data; // 从渠道登陆，支付返回的数据

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_data() {
        return channel_data;
    }

    public void setChannel_data(String channel_data) {
        this.channel_data = channel_data;
    }

}
