/*
 * Channel result that adds an order id and its order data to the common channel result fields;
 * both stay null until their setters are called.
 */
package com.game.sdk.domain;

/**
 * @Description: 聚合渠道返回报文
 */
public class ChannelOrderResultBean extends ChannelBaseResultBean {

    private String hd_order_id;
    private String hd_order_data;

    public String getHd_order_id() {
        return hd_order_id;
    }

    public void setHd_order_id(String hd_order_id) {
        this.hd_order_id = hd_order_id;
    }

    public String getHd_order_data() {
        return hd_order_data;
    }

    public void setHd_order_data(String hd_order_data) {
        this.hd_order_data = hd_order_data;
    }

}
