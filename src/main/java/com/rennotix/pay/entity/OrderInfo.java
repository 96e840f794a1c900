package com.rennotix.pay.entity;

/**
 * The SDKPlugin facade's order; it is a ZenvoNo order, so ZenvoNoSDK.pay takes it as it is.
 */
public class OrderInfo extends com.zenvono.pay.entity.OrderInfo {

    public OrderInfo(String orderId, String price, String productName, String productDesc) {
        super(orderId, price, productName, productDesc);
    }
}
