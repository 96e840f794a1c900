package com.mirorix.sj.bean;

/**
 * What the game pays for: its order id, the price in yuan and the product.
 */
public class SJPayParams {
    private String orderID;
    private double price;
    private String productName;
    private String productDesc;

    public SJPayParams(String orderID, double price, String productName, String productDesc) {
        this.orderID = orderID;
        this.price = price;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public String getOrderID() {
        return orderID;
    }

    public double getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
