/*
 * Request bean that reports a device description, a condition description and two flags, device
 * shake and emulator, alongside the base request fields.
 */
package com.game.sdk.domain;

public class SimulatorBean  extends BaseRequestBean{

  private String deviceInfo;
  private String conditionInfo;
  /**
   * Both flags start false until their setters are called.
   */
  private boolean isDeviceShake;
  private boolean isEmulator;

  public String getDeviceInfo() {
    return deviceInfo;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public String getConditionInfo() {
    return conditionInfo;
  }

  public void setConditionInfo(String conditionInfo) {
    this.conditionInfo = conditionInfo;
  }

  public boolean isDeviceShake() {
    return isDeviceShake;
  }

  public void setIsDeviceShake(boolean deviceShake) {
    isDeviceShake = deviceShake;
  }

  public boolean isEmulator() {
    return isEmulator;
  }

  public void setIsEmulator(boolean emulator) {
    isEmulator = emulator;
  }
}
