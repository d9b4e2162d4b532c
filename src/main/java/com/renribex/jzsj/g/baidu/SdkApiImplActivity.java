/*
 * Base activity that runs SDK login and loads the game into the native engine view, with
 * subclasses supplying the success and failure hooks. loginSdkApi has to run first. It stores the
 * title layer, tap layer, game frame, flashing text and engine listener, which gameLogin,
 * loadGame, sdkLoginBack and exit later read. A successful login leads to loadGame, which
 * initialises the engine on the UI thread and adds the engine's root view to the frame. Back or
 * account-switch events return to the title and tap layers and set isSecond, so the next load
 * reinitialises the engine.
 */
package com.renribex.jzsj.g.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renribex.jzsj.g.baidu.util.FlashUtil;
import com.renribex.sdkproxy.CommonPay;
import com.renribex.sdkproxy.GameApi;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.GameData;
import com.renribex.sdkproxy.entity.PayRes;
import com.renribex.sdkproxy.entity.Role;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;

public abstract class SdkApiImplActivity extends EgretNativeImplActivity {

  String[] args;
  private String gameUrl;
  private Object getPram;
  private FrameLayout mFr;
  private RelativeLayout titleView;
  private TextView mTv;
  private EgretEngineInitListener mListener;
  private RelativeLayout touchView;
  private boolean isInit;
  private GameData mGameData;
  String username;
  /**
   * Set once the player goes back or switches account; from then on each successful loadGame also
   * calls reinitEgret. Nothing here resets it to false.
   */
  protected boolean isSecond = false;
  /**
   * isRealName is written by the real-name listener; isGameCheck is only read.
   */
  private boolean isRealName, isGameCheck;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // GameApi gets lifecycle calls here and in onDestroy.
    GameApi.getInstance().onCreate(this);
    Log.e("Main", "onCreate");
  }

  /**
   * First login. It stores the views and listener in fields because every later login, load and
   * exit path reads them; calling gameLogin or loadGame before this finds them null. Unlike
   * gameLogin, it sets isInit on success, and it sends a login error to the subclass's
   * sdkLoadingFail.
   */
  protected void loginSdkApi(final Activity activity, EgretEngineInitListener listener,
      RelativeLayout tv, RelativeLayout touchView, FrameLayout fr, TextView mTv) {
    titleView = tv;
    this.touchView = touchView;
    mFr = fr;
    this.mTv = mTv;
    mListener = listener;
    GameApi.getInstance().sdkLogin(activity, new SdkLoginListener() {
      @Override
      public void onLoginSuccess(AuthEntity authEntity, String username) {
        isInit = true;
        loadGame(activity, username);
      }

      @Override
      public void onError(int code,String message) {
        sdkLoadingFail();

      }

      // Back from the SDK login screen shows the title and tap layers, hides the game frame, and
      // waits for a tap that starts gameLogin.
      @Override
      public void onLoginBack() {
        titleView.setVisibility(View.VISIBLE);
        SdkApiImplActivity.this.touchView.setVisibility(View.VISIBLE);
        mFr.setVisibility(View.INVISIBLE);
        isSecond = true;
        FlashUtil.startFlash(SdkApiImplActivity.this.mTv);
        SdkApiImplActivity.this.touchView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            gameLogin(SdkApiImplActivity.this);
            FlashUtil.stopFlash(SdkApiImplActivity.this.mTv);
            SdkApiImplActivity.this.touchView.setVisibility(View.GONE);
          }
        });
      }

      // Account switch returns to the title layer, stops any running game, and logs in again at
      // once without a tap.
      @Override public void accoutSwitch() {
        titleView.setVisibility(View.VISIBLE);
        mFr.setVisibility(View.INVISIBLE);
        isSecond = true;
        if (getNativeAndroid() != null) {
          getNativeAndroid().exitGame();
        }
        gameLogin(SdkApiImplActivity.this);
      }

      @Override
      public void onLoginCancel() {

      }
    }, false);
  }

  /**
   * Repeat login. An error shows the tap layer again, as back does; cancels are ignored. It uses
   * the views stored by loginSdkApi.
   */
  protected void gameLogin(final Activity activity) {
    GameApi.getInstance().sdkLogin(activity, new SdkLoginListener() {
      @Override
      public void onLoginSuccess(AuthEntity authEntity, String username) {
        loadGame(activity, username);
      }

      @Override
      public void onError(int code,String message) {
        onLoginBack();
      }

      @Override
      public void onLoginBack() {
        // The tap handler calls gameLogin again, so the player can retry any number of times.
        FlashUtil.startFlash(mTv);
        touchView.setVisibility(View.VISIBLE);
        touchView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            //sdk登陆接口
            gameLogin(SdkApiImplActivity.this);
            FlashUtil.stopFlash(mTv);
            touchView.setVisibility(View.GONE);
          }
        });
      }

      // As in the first login flow, any running game is exited first.
      @Override public void accoutSwitch() {
        titleView.setVisibility(View.VISIBLE);
        mFr.setVisibility(View.INVISIBLE);
        isSecond = true;
        if (getNativeAndroid() != null) {
          getNativeAndroid().exitGame();
        }
        gameLogin(SdkApiImplActivity.this);
      }

      @Override
      public void onLoginCancel() {

      }
    }, false);
  }

  /**
   * The login callback's username arrives here as gameUrl, the start path handed to the engine. A
   * failed initialize goes to sdkLoadingFail. On success the tap layer is hidden and the engine
   * root is added to mFr, which stays invisible until MainActivity's engineCompelte shows it.
   */
  private void loadGame(final Activity activity, final String gameUrl) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        //（必须）设置game url的导出接口（用于JS调用Native）
        setExternalInterfaces();
        //（必须）初始化模拟器，并传入游戏启动路径给模拟器
        if (!getNativeAndroid().initialize(gameUrl)) {
          sdkLoadingFail();
        } else {
          mFr.setVisibility(View.INVISIBLE);
          if (touchView.getVisibility() == View.VISIBLE) {
            touchView.setVisibility(View.GONE);
          }
          mFr.addView(getNativeAndroid().getRootFrameLayout());
          // The listener is attached after the engine view is added, and isSecond decides whether
          // the engine is reinitialised for a repeat load.
          setEgretNativeInitListener(mListener);
          if (isSecond) {
            reinitEgret(SdkApiImplActivity.this);
          }
        }
      }
    });
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // IMMERSIVE_STICKY needs API 19, so older devices skip this. The full-screen flags are applied
    // again each time the window regains focus.
    if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
              View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_FULLSCREEN |
              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }

  /**
   * 第三方SDK activityResult回调
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * SDK 权限申请结果回调
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  /**
   * Asks the SDK to confirm exit. On confirm, the game is exited only while its frame is visible;
   * then the activity finishes and System.exit(0) ends the process. Cancel leaves everything as it
   * was.
   */
  @Override public void onBackPressed() {
    GameApi.getInstance().sdkExit(new SdkExitListener() {
      @Override
      public void onExit(Activity activity) {
        if (getNativeAndroid() != null && mFr.getVisibility() == View.VISIBLE) {
          getNativeAndroid().exitGame();
        }
        finish();
        System.exit(0);
      }

      @Override
      public void cancelExit() {

      }
    }, this);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    GameApi.getInstance().onDestroy(this);
  }

  /**
   * 支付
   */
  protected void sdkPay(PayRes payRes, Activity activity, SdkPayListener listener) {
    // The product name fills both subject and description; order id, price, product id and extend
    // info map one to one.
    CommonPay pay = new CommonPay();
    pay.setTxid(payRes.getOrderId());
    pay.setPrice(payRes.getPrice());
    pay.setWid(payRes.getProductId());
    pay.setSubject(payRes.getProductName());
    pay.setDesc(payRes.getProductName());
    pay.setUserdata(payRes.getExtend_info());

    GameApi.getInstance().sdkPayPrice(pay, listener, activity);
  }

  /**
   * 上报
   */
  protected void sdkReport(Context context, Role data) {
    data.getDataType();
    // Only the server, role, level and vip fields are copied into the SDK's role entity.
    RoleEntity entity = new RoleEntity();
    entity.setServerid(data.getServiceId());
    entity.setServername(data.getServerName());
    entity.setRoleid(data.getRoleId());
    entity.setRolename(data.getRoleName());
    entity.setLevel(data.getRoleLevel());
    entity.setVip(data.getVip());
    GameApi.getInstance().sdkReport(context, entity, 0, 0);
  }

  /**
   * 登出
   */
  private void logoutApi(Activity activity) {

  }

  /**
   * 游戏实名认证
   */
  protected void sdkGameCertifi() {
    // This runs asynchronously: isRealName changes only when the listener fires, so a check made
    // right after this call still sees the old value.
    GameApi.getInstance().sdkRealName(this, new SdkRealNameListener() {
      @Override public void onResult(boolean realName) {
        isRealName = realName;
      }
    });
  }

  public boolean isRealName() {
    return isRealName;
  }

  public boolean isGameCheck() {
    return isGameCheck;
  }

  /**
   * Egret加载完成
   */
  protected abstract void sdkLoadingSucess();

  /**
   * Egret加载失败
   */
  protected abstract void sdkLoadingFail();

  /**
   * 点击返回键，返回游戏登录键
   */
  protected void sdkLoginBack() {
    // 点击返回，返回到sdk登陆界面
    if (getNativeAndroid() != null && mFr.getVisibility() == View.VISIBLE) {
      getNativeAndroid().exitGame();
    }
    // The engine reference is cleared after the exit, and login restarts at once without a tap
    // layer.
    setNativeAndroid(null);
    titleView.setVisibility(View.VISIBLE);
    gameLogin(this);

  }

  /**
   * 点击返回键，退出游戏
   */
  protected void sdkExit() {
    // Same exit steps as a confirmed back press, but without asking the SDK first.
    if (getNativeAndroid() != null && mFr.getVisibility() == View.VISIBLE) {
      getNativeAndroid().exitGame();
    }
    finish();
    System.exit(0);
  }
}
