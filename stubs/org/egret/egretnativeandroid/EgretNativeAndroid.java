/*
 * Stores named script callbacks and delivers messages through scriptCall; initialize creates a
 * bare root layout and posts one running-state message on the main thread.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Egret native runtime (an engine, not rebuilt): a plain root view per game, the
 * script's interfaces kept by name, and scriptCall to play egret.ExternalInterface.call.
 */
public class EgretNativeAndroid {
  private final Context context;
  private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
  private FrameLayout root;

  public EgretNativeAndroid(Context context) {
    this.context = context;
  }

  public boolean initialize(String url) {
    if (url == null || url.isEmpty()) {
      return false;
    }
    Log.i("EgretNativeAndroid", "game " + url);
    root = new FrameLayout(context);
    new Handler(Looper.getMainLooper()).post(() -> scriptCall("@onState", "{\"state\":\"running\"}"));
    return true;
  }

  public FrameLayout getRootFrameLayout() {
    return root;
  }

  public void exitGame() {
    if (root != null && root.getParent() != null) {
      ((ViewGroup) root.getParent()).removeView(root);
    }
  }

  public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
    interfaces.put(name, callback);
  }

  public void scriptCall(String name, String message) {
    INativePlayer.INativeInterface callback = interfaces.get(name);
    if (callback != null) {
      callback.callback(message);
    }
  }
}
