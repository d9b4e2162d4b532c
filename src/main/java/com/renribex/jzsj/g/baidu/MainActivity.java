/*
 * Starts the game screen. It reads a start mode, initialises the SDK proxy, and then logs in
 * either at once or after a simulated three-second load. If init fails, a flashing tap layer
 * appears, and a tap on it recreates the activity. Login, game loading and the tap-to-retry layers
 * come from SdkApiImplActivity; this class supplies the mode-dependent success and failure hooks.
 * It passes engine, payment and permission callbacks on to the SDK proxy or shows toasts for them.
 * The delayed load runs through mHandler, and onDestroy drops any message still pending.
 */
package com.renribex.jzsj.g.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renribex.jzsj.g.baidu.util.AndroidBug5497Workaround;
import com.renribex.jzsj.g.baidu.util.FlashUtil;
import com.renribex.jzsj.g.baidu.util.ProperLoad;
import com.renribex.sdkproxy.GameApi;
import com.renribex.sdkproxy.config.SdkConfig;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.GameData;
import com.renribex.sdkproxy.entity.PayRes;
import com.renribex.sdkproxy.entity.Role;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.util.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends SdkApiImplActivity
    implements EgretEngineInitListener, SdkPayListener, EasyPermissions.PermissionCallbacks {
  private FrameLayout frWeb;
  private RelativeLayout rvWeb;
  private ImageView ivWeb;
  private RelativeLayout rlTouch;
  private TextView tvStart;
  private RelativeLayout rlLoading;
/**
 * Start mode, read once in onCreate from the game properties and compared against the mode
 * constants below. It must not be null, since every check calls equals on it.
 */
String behaver;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    AndroidBug5497Workaround.assistActivity(this);
    ivWeb = this.findViewById(R.id.iv_web);
    frWeb = this.findViewById(R.id.fr_web);
    rvWeb = this.findViewById(R.id.rv_web);
    rlTouch = findViewById(R.id.touch_screen);
    tvStart = findViewById(R.id.tv_start);
    rlLoading = findViewById(R.id.rl_loading);
    behaver = ProperLoad.loadGamebehaverProperties(this).getProperty("behaver");
    SdkConfig sdkconfig = new SdkConfig();
    sdkconfig.setAssit_showing(2);
    sdkconfig.setScrren_oritentation(1);
    ChanelConfig channelConfig = new ChanelConfig();
    channelConfig.setGameid("YOUR_GAME_ID");
    channelConfig.setAppid("YOUR_APP_ID");
    channelConfig.setAppkey("YOUR_APP_KEY");
    channelConfig.setChannelid("YOUR_CHANNEL_ID");
    channelConfig.setSdkConfig(sdkconfig);
    // An init error shows the tap layer; a tap restarts the activity, which runs init again.
    GameApi.getInstance().sdkInit(this, this, channelConfig, new SdkInitListener() {
      @Override public void onError(Activity context) {
        rlTouch.setVisibility(View.VISIBLE);
        FlashUtil.startFlash(tvStart);
        rlTouch.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            recreate();
          }
        });
      }

      @Override public void onSucceed(Activity context) {
        // AUTO and MANUAL go straight to SDK login. Any other mode keeps the loading layer up and
        // starts login only when the delayed SDK_LOADING message arrives, 3000 ms later.
        if(behaver.equals(AUTO) || behaver.equals(MANUAL)){
          rlLoading.setVisibility(View.GONE);
          loginSdkApi(MainActivity.this, MainActivity.this, rvWeb, rlTouch, frWeb, tvStart);
        } else {
          rlLoading.setVisibility(View.VISIBLE);
          loadOppoBaseSdkDelay();
        }
            }
        });
        }
   /**
    * In AUTO this hook does nothing. In MANUAL it waits for a tap on the flashing layer, then logs
    * in again and hides the layer. Any other mode hides the loading layer and logs in at once.
    */
   @Override protected void sdkLoadingSucess() {
            if (behaver.equals(AUTO)) {
            } else if (behaver.equals(MANUAL)) {
              rlTouch.setVisibility(View.VISIBLE);
              FlashUtil.startFlash(tvStart);
              rlTouch.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  gameLogin(MainActivity.this);
                  FlashUtil.stopFlash(tvStart);
                  rlTouch.setVisibility(View.GONE);
                }
              });
            } else {
              rlLoading.setVisibility(View.GONE);
              gameLogin(MainActivity.this);
            }
          }


          /**
           * Only the third mode constant reacts to a failure, by offering a tap that retries
           * gameLogin. In AUTO and MANUAL the screen is left as it is.
           */
          @Override protected void sdkLoadingFail() {
            if (behaver.equals(OPPO_SYSTEM)) {
              rlTouch.setVisibility(View.VISIBLE);
              FlashUtil.startFlash(tvStart);
              rlTouch.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  gameLogin(MainActivity.this);
                  FlashUtil.stopFlash(tvStart);
                  rlTouch.setVisibility(View.GONE);
                }
              });
            }
          }

          /**
           * Created during activity construction, so it handles messages on the main thread;
           * loginSdkApi and the view change therefore run there. SDK_LOADING is the only code it
           * acts on.
           */
          private Handler mHandler = new Handler() {
            @Override public void handleMessage(Message msg) {
              if (msg.what == SDK_LOADING) {
                loginSdkApi(MainActivity.this, MainActivity.this, rvWeb, rlTouch, frWeb, tvStart);
                rlLoading.setVisibility(View.GONE);
              }
              super.handleMessage(msg);
            }
          };

          /**
           * 模拟基地sdk耗时操作
           */
          private void loadOppoBaseSdkDelay() {
            // Posts a single SDK_LOADING message; if the activity is destroyed first, onDestroy
            // removes it.
            Message message = new Message();
            message.what = SDK_LOADING;
            mHandler.sendMessageDelayed(message, 3000);
          }

          private final String TAG = MainActivity.class.getSimpleName();

          /**
           * Delegates to the base class, which asks the SDK to confirm exit instead of closing
           * directly.
           */
          @Override
          public void onBackPressed() {
            super.onBackPressed();
          }

          /**
           * The start modes that behaver is compared against.
           */
          private final String AUTO = "auto";
          private final String MANUAL = "manual";
          private final String OPPO_SYSTEM = "oppo_system";
          /**
           * The what code shared by mHandler, the delayed-load method and onDestroy.
           */
          private static final int SDK_LOADING = 1;

          /**
           * Swaps the title layer for the game frame. When is_vertil_sdk is "true" and the player
           * is not yet marked real-named, it starts the SDK real-name check; that check updates
           * the flag later, through the listener in sdkGameCertifi. The is_vertil_sdk key must be
           * present, or equals throws.
           */
          @Override public void engineCompelte() {
            rvWeb.setVisibility(View.GONE);
            frWeb.setVisibility(View.VISIBLE);
            String isGameSDKcertification =
                ProperLoad.loadRealnameProperties(this).getProperty("is_vertil");
            String isSDKcertification =
                ProperLoad.loadRealnameProperties(this).getProperty("is_vertil_sdk");
            isGameSDKcertification.equals("true");
            if (isSDKcertification.equals("true")) {
              if (!isRealName()) {
                sdkGameCertifi();
              }
            }
            ToastUtils.toastLong(this, "登陆成功");

          }

          /**
           * This activity is also the listener, so paySucess, payCancel and payError receive the
           * outcome.
           */
          @Override public void gamePay(PayRes payRes) {
            sdkPay(payRes, this, this);
          }

   @Override public void showCertification() {
            sdkGameCertifi();
          }

          /**
           * Game data is accepted and ignored.
           */
          @Override public void gameData(GameData gameData) {
          }

   /**
    * Role data reaches the SDK through the field mapping in sdkReport.
    */
   @Override public void UploadRole(Role role) {
            sdkReport(this, role);
          }

          @Override public void paySucess() {
            showToast("支付成功");
          }

          private void showToast(String toast) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
          }

          @Override public void payCancel() {
            showToast("支付取消");
          }

          /**
           * The SDK's error text is shown unchanged.
           */
          @Override public void payError(String s) {
            showToast(s);
          }

          @Override protected void onPause() {
            super.onPause();
          }

          @Override protected void onDestroy() {
            super.onDestroy();
            // Drops a pending delayed login so that mHandler cannot call loginSdkApi on a
            // destroyed activity.
            mHandler.removeMessages(SDK_LOADING);
          }

          @Override protected void onResume() {
            super.onResume();
          }

          /**
           * The permission callbacks, from EasyPermissions and from the platform, are handed to
           * the SDK proxy along with this activity.
           */
          @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
            GameApi.getInstance().onPermissionsGranted(requestCode, perms, this);
          }


          @Override
          public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
            GameApi.getInstance().onPermissionsDenied(requestCode, perms, this);
          }

          @Override
          public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // There is no super call, so the base class's handler does not run for this activity.
            GameApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
          }
        }
