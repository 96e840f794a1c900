/*
 * Carries the platform server's login answer. It has only getters and no constructor, so its
 * fields get values only through reflection, such as the Gson decoding in HttpCallbackDecode.
 */
package com.game.sdk.domain;

/**
 * Login answer of the platform server: the member, its token for the game, profile fields and an
 * optional notice.
 */
public class LoginResultBean {
    private String mem_id;
    /**
     * Token handed to the game for this member, separate from mem_id and openid.
     */
    private String cp_user_token;
    private String openid;
    private String mobile;
    private String nickname;
    private String portrait;
    private String sex;
    private String city;
    private String province;
    private String country;
    private String year;
    /**
     * Null when the answer carries no notice; DialogUtil.showNoticeDialog then shows nothing.
     */
    private Notice notice;

    public String getMem_id() {
        return mem_id;
    }

    public String getCp_user_token() {
        return cp_user_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getYear() {
        return year;
    }

    public Notice getNotice() {
        return notice;
    }
}
