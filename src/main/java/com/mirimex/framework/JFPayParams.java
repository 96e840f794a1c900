package com.mirimex.framework;

/**
 * Pay request that DxJFPay hands to the JF pay plugin (type 8) under "payParams".
 */
public class JFPayParams {
}
