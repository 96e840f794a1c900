/*
 * Login callback payload holding the member id, user token, a mode telling login from
 * registration, and optional profile details copied from a login result.
 */
package com.game.sdk.domain;

/**
 * 登陆回调参数
 */
public class LogincallBack {
	public static final int MODE_LOGIN = 0;
	public static final int MODE_REGISTER = 1;

	public String mem_id;
	public String user_token;
	public int login_mode;// 0 登陆 1注册
	public ExtInfo extInfo = new ExtInfo(null);
	/**
	 * Neither constructor sets this, so it stays null until assigned directly.
	 */
	public Notice notice;

	/**
	 * Marks the mode as MODE_LOGIN and replaces the default profile with the given one, which may
	 * be null.
	 */
	public LogincallBack(String mem_id, String user_token, ExtInfo extInfo) {
		this.user_token = user_token;
		this.mem_id = mem_id;
		this.extInfo = extInfo;
		this.login_mode = MODE_LOGIN;

	}

	/**
	 * Marks the mode as MODE_REGISTER and keeps the default empty ExtInfo built from null.
	 */
	public LogincallBack(String mem_id, String user_token) {
		this.user_token = user_token;
		this.mem_id = mem_id;
		this.login_mode = MODE_REGISTER;
	}

	public static class ExtInfo {
		public String openid;
		public String mobile;
		public String nickname;
		public String portrait;
		public String sex;
		public String city;
		public String province;
		public String country;
		public String year;

		/**
		 * A null result returns early and leaves every field null; otherwise each field is copied
		 * from the matching getter.
		 */
		public ExtInfo(LoginResultBean dataBean) {
			if (null == dataBean) {
				return;
			}
			openid = dataBean.getOpenid();
			mobile = dataBean.getMobile();
			nickname = dataBean.getNickname();
			portrait = dataBean.getPortrait();
			sex = dataBean.getSex();
			city = dataBean.getCity();
			province = dataBean.getProvince();
			country = dataBean.getCountry();
			year = dataBean.getYear();
		}

	}

}
