/*
 * Request bean adding one online value, kept as a string, to the base request fields.
 */
package com.game.sdk.domain;

public class OnlineTypeBean extends BaseRequestBean {

  private String online;

  public String getOnline() {
    return online;
  }

  public void setOnline(String online) {
    this.online = online;
  }

}
