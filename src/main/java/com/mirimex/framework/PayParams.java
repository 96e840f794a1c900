/*
 * Holds one pay request as plain mutable fields, each with a getter and setter, filled by the game
 * and read by the pay path. toString builds brace-wrapped key:value text of every field for logs.
 * That text is not JSON, since strings are not quoted. roleInfo is written through UserExtraData's
 * own toString.
 */
package com.mirimex.framework;

/**
 * Pay request the game hands to DxPay.pay; roleInfo is the role that pays.
 */
public class PayParams {
    private String orderId;
    /**
     * When unset, price stays 0, as do count and exchangeRate, while the String fields and
     * roleInfo stay null.
     */
    private float price;
    private int count;
    private String productId;
    private String productName;
    private String productDesc;
    private int exchangeRate;
    private String currencyName;
    private String extension;
    /**
     * The setter stores the caller's object itself, not a copy, so changing that UserExtraData
     * later changes what this request carries.
     */
    private UserExtraData roleInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public UserExtraData getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(UserExtraData roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    public String toString() {
        // Null fields print as the word null: an unset orderId gives {orderId:null,...}, and a
        // missing role gives roleInfo:null.
        return "{orderId:" + orderId + ",price:" + price + ",count:" + count + ",productId:" + productId
                + ",productName:" + productName + ",productDesc:" + productDesc + ",exchangeRate:" + exchangeRate
                + ",currencyName:" + currencyName + ",extension:" + extension + ",roleInfo:" + roleInfo + "}";
    }
}
