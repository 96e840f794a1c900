package com.game.sdk.domain;

/**
 * Common answer of the channel server calls: a status ("1" success) and a message.
 */
public class ChannelBaseResultBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
