/*
 * Order-creation request for a channel that pairs the custom payment parameters with role
 * information on top of the channel request fields.
 */
package com.game.sdk.domain;

/**
 * @Description: 聚合渠道产生订单报文
 */
public class ChannelPayRequestBean extends ChannelBaseRequestBean {

    private CustomPayParam hd_orderinfo;
    /**
     * Starts as an empty RoleInfo, so the getter returns an object unless a caller sets null;
     * hd_orderinfo has no such default and stays null until set.
     */
    private RoleInfo hd_roleinfo= new RoleInfo(); // 角色信息

    public ChannelPayRequestBean() {
        super();
    }

    public CustomPayParam getHd_orderinfo() {
        return hd_orderinfo;
    }

    public void setHd_orderinfo(CustomPayParam hd_orderinfo) {
        this.hd_orderinfo = hd_orderinfo;
    }

    public RoleInfo getHd_roleinfo() {
        return hd_roleinfo;
    }

    public void setHd_roleinfo(RoleInfo hd_roleinfo) {
        this.hd_roleinfo = hd_roleinfo;
    }
}
