package com.renribex.sdkproxy.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class ToastUtils {
  public static void toastLong(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
  }
}
