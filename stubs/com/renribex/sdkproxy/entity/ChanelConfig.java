package com.renribex.sdkproxy.entity;

import com.renribex.sdkproxy.config.SdkConfig;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class ChanelConfig {
  private String gameid, appid, appkey, channelid;
  private SdkConfig sdkConfig;

  public void setGameid(String gameid) {
    this.gameid = gameid;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public void setAppkey(String appkey) {
    this.appkey = appkey;
  }

  public void setChannelid(String channelid) {
    this.channelid = channelid;
  }

  public void setSdkConfig(SdkConfig sdkConfig) {
    this.sdkConfig = sdkConfig;
  }
}
