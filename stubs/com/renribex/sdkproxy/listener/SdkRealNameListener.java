package com.renribex.sdkproxy.listener;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public interface SdkRealNameListener {
  void onResult(boolean isRealName);
}
