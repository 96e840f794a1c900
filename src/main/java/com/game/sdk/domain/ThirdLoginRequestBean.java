/*
 * Request body for logging in with a third-party account. Values come from that account's profile
 * and are set one at a time. There are no getters, so the fields are read only through reflection,
 * such as JSON serialization.
 */
package com.game.sdk.domain;

/**
 * Login with a third-party account; the channel id and data come from ChannelBaseRequestBean.
 */
public class ThirdLoginRequestBean extends ChannelBaseRequestBean {
    private String openid;
    /**
     * The third party's token is kept as an opaque string.
     */
    private String access_token;
    private String nickname;
    private String head_img;
    /**
     * Expiry is held as a string and is neither parsed nor checked.
     */
    private String expires_date;
    /**
     * userfrom and introducer stay null unless set.
     */
    private String userfrom;
    private String introducer;
    /**
     * Profile fields are all strings, matching the shape LoginResultBean returns.
     */
    private String sex;
    private String city;
    private String province;
    private String country;
    private String year;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setExpires_date(String expires_date) {
        this.expires_date = expires_date;
    }

    public void setUserfrom(String userfrom) {
        this.userfrom = userfrom;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
