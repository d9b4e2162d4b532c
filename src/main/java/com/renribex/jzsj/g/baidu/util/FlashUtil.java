/*
 * Fades a view from opaque to transparent over 600 ms and back, repeating without end, until
 * stopFlash clears whatever animation the view holds.
 */
package com.renribex.jzsj.g.baidu.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Makes a view blink until it is stopped.
 */
public class FlashUtil {
  public static void startFlash(View view) {
    AlphaAnimation flash = new AlphaAnimation(1f, 0f);
    flash.setDuration(600);
    flash.setRepeatCount(Animation.INFINITE);
    flash.setRepeatMode(Animation.REVERSE);
    view.startAnimation(flash);
  }

  public static void stopFlash(View view) {
    view.clearAnimation();
  }
}
