package com.renribex.sdkproxy.listener;

import com.renribex.sdkproxy.entity.AuthEntity;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public interface SdkLoginListener {
  void onLoginSuccess(AuthEntity authEntity, String username);

  void onError(int code, String message);

  void onLoginBack();

  void accoutSwitch();

  void onLoginCancel();
}
