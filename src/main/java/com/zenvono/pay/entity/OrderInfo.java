package com.zenvono.pay.entity;

/**
 * An order handed to the channel's billing: the game's order id, the price as text (e.g. "6.00")
 * and the product.
 */
public class OrderInfo {
    private String orderId;
    private String price;
    private String productName;
    private String productDesc;

    public OrderInfo(String orderId, String price, String productName, String productDesc) {
        this.orderId = orderId;
        this.price = price;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }
}
