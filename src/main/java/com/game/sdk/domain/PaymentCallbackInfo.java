package com.game.sdk.domain;

/**
 * A finished payment: the amount paid.
 */
public class PaymentCallbackInfo {
    public float money;
}
