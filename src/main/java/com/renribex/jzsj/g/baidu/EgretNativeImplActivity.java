package com.renribex.jzsj.g.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renribex.sdkproxy.entity.GameData;
import com.renribex.sdkproxy.entity.PayRes;
import com.renribex.sdkproxy.entity.Role;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Holds the Egret native runtime and registers the interfaces that the game's script calls
 * (egret.ExternalInterface.call). Each call runs on the UI thread.
 */
public abstract class EgretNativeImplActivity extends Activity {
  private EgretNativeAndroid nativeAndroid;
  private EgretEngineInitListener engineListener;
  private final Gson gson = new Gson();

  public EgretNativeAndroid getNativeAndroid() {
    return nativeAndroid;
  }

  public void setNativeAndroid(EgretNativeAndroid nativeAndroid) {
    this.nativeAndroid = nativeAndroid;
  }

  public void setEgretNativeInitListener(EgretEngineInitListener listener) {
    engineListener = listener;
  }

  /**
   * Creates the runtime when there is none. The listener is read when the script calls, so it may
   * be set after this.
   */
  protected void setExternalInterfaces() {
    if (nativeAndroid == null) {
      nativeAndroid = new EgretNativeAndroid(this);
    }
    register("@onState", message -> {
      if ("running".equals(gson.fromJson(message, JsonObject.class).get("state").getAsString())) {
        sdkLoadingSucess();
      }
    });
    register("engineCompelte", message -> engineListener.engineCompelte());
    register("gamePay", message -> engineListener.gamePay(gson.fromJson(message, PayRes.class)));
    register("showCertification", message -> engineListener.showCertification());
    register("gameData", message -> engineListener.gameData(gson.fromJson(message, GameData.class)));
    register("UploadRole", message -> engineListener.UploadRole(gson.fromJson(message, Role.class)));
    register("sdkLoginBack", message -> sdkLoginBack());
    register("sdkExit", message -> sdkExit());
  }

  private void register(String name, final INativePlayer.INativeInterface call) {
    nativeAndroid.setExternalInterface(name, message -> runOnUiThread(() -> call.callback(message)));
  }

  /**
   * Leaves only the newly loaded game's view in the frame that shows the runtime.
   */
  protected void reinitEgret(Activity activity) {
    View root = nativeAndroid.getRootFrameLayout();
    ViewGroup frame = (ViewGroup) root.getParent();
    for (int i = frame.getChildCount() - 1; i >= 0; i--) {
      if (frame.getChildAt(i) != root) {
        frame.removeViewAt(i);
      }
    }
  }

  protected abstract void sdkLoadingSucess();

  protected abstract void sdkLoadingFail();

  protected abstract void sdkLoginBack();

  protected abstract void sdkExit();
}
