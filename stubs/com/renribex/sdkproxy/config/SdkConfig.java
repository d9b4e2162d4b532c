package com.renribex.sdkproxy.config;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class SdkConfig {
  private int assit_showing;
  private int scrren_oritentation;

  public void setAssit_showing(int assit_showing) {
    this.assit_showing = assit_showing;
  }

  public void setScrren_oritentation(int scrren_oritentation) {
    this.scrren_oritentation = scrren_oritentation;
  }
}
