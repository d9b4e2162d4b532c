package com.renribex.sdkproxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Stand-in for the channel SDK (sign-in and billing service, not rebuilt). Login is a dialog whose
 * account text is the user name; pay answers unpaid unless a test calls payNextAsPaid().
 */
public class GameApi {
  private static final String TAG = "GameApi";
  private static final GameApi INSTANCE = new GameApi();
  private boolean nextPayPaid;
  private boolean nextInitFails;

  public static GameApi getInstance() {
    return INSTANCE;
  }

  public void onCreate(Activity activity) {
  }

  public void onDestroy(Activity activity) {
  }

  public void sdkInit(final Activity activity, Context context, ChanelConfig config,
      final SdkInitListener listener) {
    boolean fails = nextInitFails;
    nextInitFails = false;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (fails) {
        listener.onError(activity);
      } else {
        listener.onSucceed(activity);
      }
    });
  }

  /** Makes the next init fail; only a test calls it. */
  public void failNextInit() {
    nextInitFails = true;
  }

  public void sdkLogin(Activity activity, final SdkLoginListener listener, boolean auto) {
    Log.i(TAG, "login dialog: account, 登录 / 返回 / 切换账号");
    final EditText account = new EditText(activity);
    account.setHint("账号");
    new AlertDialog.Builder(activity).setTitle("登录").setView(account)
        .setPositiveButton("登录", (dialog, which) -> {
          String name = account.getText().toString().trim();
          if (name.isEmpty()) {
            listener.onError(-1, "账号为空");
          } else {
            listener.onLoginSuccess(new AuthEntity(), name);
          }
        })
        .setNeutralButton("返回", (dialog, which) -> listener.onLoginBack())
        .setNegativeButton("切换账号", (dialog, which) -> listener.accoutSwitch())
        .setOnCancelListener(dialog -> listener.onLoginCancel())
        .show();
  }

  /** Makes the next pay answer paid; only a test calls it. */
  public void payNextAsPaid() {
    nextPayPaid = true;
  }

  public void sdkPayPrice(CommonPay pay, SdkPayListener listener, Activity activity) {
    boolean paid = nextPayPaid;
    nextPayPaid = false;
    if (pay.getTxid() == null || pay.getTxid().isEmpty()) {
      listener.payError("订单号为空");
    } else if (paid) {
      listener.paySucess();
    } else {
      listener.payCancel();
    }
  }

  public void sdkReport(Context context, RoleEntity role, int a, int b) {
    Log.i(TAG, "report " + role);
  }

  public void sdkRealName(Activity activity, final SdkRealNameListener listener) {
    Log.i(TAG, "real-name dialog");
    new AlertDialog.Builder(activity).setTitle("实名认证").setCancelable(false)
        .setPositiveButton("已实名", (dialog, which) -> listener.onResult(true))
        .setNegativeButton("未实名", (dialog, which) -> listener.onResult(false))
        .show();
  }

  public void sdkExit(final SdkExitListener listener, final Activity activity) {
    Log.i(TAG, "exit dialog");
    new AlertDialog.Builder(activity).setTitle("退出游戏?")
        .setPositiveButton("退出", (dialog, which) -> listener.onExit(activity))
        .setNegativeButton("取消", (dialog, which) -> listener.cancelExit())
        .show();
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
      Activity activity) {
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
  }

  public void onPermissionsGranted(int requestCode, List<String> perms, Activity activity) {
    Log.i(TAG, "granted " + perms);
  }

  public void onPermissionsDenied(int requestCode, List<String> perms, Activity activity) {
    Log.i(TAG, "denied " + perms);
  }
}
