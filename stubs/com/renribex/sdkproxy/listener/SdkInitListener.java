package com.renribex.sdkproxy.listener;

import android.app.Activity;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public interface SdkInitListener {
  void onError(Activity context);

  void onSucceed(Activity context);
}
