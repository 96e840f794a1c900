package com.game.sdk.domain;

/**
 * A payment that was not made: why, and the amount asked.
 */
public class PaymentErrorMsg {
    public int code;
    public String msg;
    public float money;

    public PaymentErrorMsg(int code, String msg, float money) {
        this.code = code;
        this.msg = msg;
        this.money = money;
    }
}
