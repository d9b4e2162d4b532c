/*
 * Drives MainActivity under Robolectric through its start modes, login outcomes, script calls,
 * paying, exit prompts, permission results and full-screen layout. Each test starts the activity,
 * then acts on the latest alert dialog, on views and on script interfaces, idling the paused main
 * looper after each step so posted work has run before the asserts. GameApi is one shared instance
 * whose failNextInit and payNextAsPaid flags apply only to its next init or pay call.
 */
package com.renribex.jzsj.g.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renribex.sdkproxy.GameApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;

  /** Starts MainActivity; a behaver other than null stands in for the properties file's value. */
  private void start(String behaver) {
    // The override is written after create and before start and resume, so those steps and every
    // task posted later read it.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
    activity = controller.get();
    if (behaver != null) {
      activity.behaver = behaver;
    }
    controller.start().resume().visible();
    idle(0);
  }

  private static void idle(long millis) {
    // Moves the paused main looper's clock forward by millis and runs every task due by then; zero
    // runs only tasks already due.
    shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
  }

  private static AlertDialog dialog() {
    // Null when no alert dialog has been shown, which the assertNull checks rely on.
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    idle(0);
  }

  /**
   * The latest dialog must be the login one, whose view is the account field; a blank account such
   * as " " trims to empty and takes the error path.
   */
  private static void login(String account) {
    ((EditText) shadowOf(dialog()).getView()).setText(account);
    click(dialog(), DialogInterface.BUTTON_POSITIVE);
  }

  private void script(String name, String message) {
    // Invokes the interface registered under name, as the game script would; it throws if the
    // runtime was dropped and getNativeAndroid is null.
    activity.getNativeAndroid().scriptCall(name, message);
    idle(0);
  }

  private View view(int id) {
    return activity.findViewById(id);
  }

  private ViewGroup frame() {
    return (ViewGroup) view(R.id.fr_web);
  }

  private static boolean logged(String message) {
    return ShadowLog.getLogsForTag("GameApi").stream().anyMatch(log -> log.msg.equals(message));
  }

  /** Asserts that the action ends in System.exit(0), which is stopped. */
  private static void assertExits(Runnable action) {
    // Lets every permission through but turns exit into a SecurityException naming the status, so
    // System.exit returns control here instead of stopping the test JVM.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission permission) {
      }

      @Override public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      action.run();
      // fail throws an AssertionError, which the SecurityException catch does not take, so an
      // action that never exits fails the test.
      fail("no exit");
    } catch (SecurityException e) {
      assertEquals("exit 0", e.getMessage());
    } finally {
      System.setSecurityManager(null);
    }
  }

  @Test public void startInAutoModeHidesLoadingAndShowsLogin() {
    // Null leaves behaver as the activity set it; loading must then be gone and login shown at
    // once.
    start(null);
    assertEquals(View.GONE, view(R.id.rl_loading).getVisibility());
    assertTrue(dialog().isShowing());
    // What the screen shows, for the README's start command.
    ViewGroup screen = (ViewGroup) view(R.id.rv_web).getParent();
    // getResourceEntryName throws for a child with no id, so every sibling of rv_web needs one for
    // this loop to finish.
    for (int i = 0; i < screen.getChildCount(); i++) {
      View child = screen.getChildAt(i);
      System.out.println(activity.getResources().getResourceEntryName(child.getId())
          + (child.isShown() ? ": shown" : ": hidden"));
    }
  }

  @Test public void initErrorOffersTapToInitAgain() {
    // The failing init must leave no login dialog but a tap layer; the tap must bring up login, as
    // the flag covers one init only.
    GameApi.getInstance().failNextInit();
    start(null);
    assertNull(dialog());
    View touch = view(R.id.touch_screen);
    assertEquals(View.VISIBLE, touch.getVisibility());
    touch.performClick();
    idle(0);
    assertTrue(dialog().isShowing());
  }

  @Test public void startInOtherModeLogsInAfterThreeSeconds() {
    start("oppo_system");
    assertEquals(View.VISIBLE, view(R.id.rl_loading).getVisibility());
    assertNull(dialog());
    // In this mode loading stays up and login waits until the looper clock passes three seconds.
    idle(3000);
    assertEquals(View.GONE, view(R.id.rl_loading).getVisibility());
    assertTrue(dialog().isShowing());
  }

  @Test public void loginLoadsGameAndRepeatLoadKeepsOnlyNewView() {
    start("manual");
    login("game/one.html");
    assertEquals(View.INVISIBLE, frame().getVisibility());
    assertSame(activity.getNativeAndroid().getRootFrameLayout(), frame().getChildAt(0));
    view(R.id.touch_screen).performClick();
    // Switching account on the dialog the tap opened sets isSecond; the next login must leave only
    // the new runtime's root view in the frame.
    click(dialog(), DialogInterface.BUTTON_NEGATIVE);
    assertTrue(activity.isSecond);
    login("game/two.html");
    assertEquals(1, frame().getChildCount());
    assertSame(activity.getNativeAndroid().getRootFrameLayout(), frame().getChildAt(0));
  }

  @Test public void runningGameInManualModeWaitsForTap() {
    start("manual");
    login("game/index.html");
    View touch = view(R.id.touch_screen);
    assertEquals(View.VISIBLE, touch.getVisibility());
    assertNotNull(view(R.id.tv_start).getAnimation());
    AlertDialog first = dialog();
    touch.performClick();
    assertEquals(View.GONE, touch.getVisibility());
    assertNotSame(first, dialog());
    // A failed repeat login shows the tap layer again.
    login(" ");
    assertEquals(View.VISIBLE, touch.getVisibility());
  }

  @Test public void runningGameInOtherModeLogsInAgain() {
    start("oppo_system");
    idle(3000);
    AlertDialog first = dialog();
    login("game/index.html");
    assertNotSame(first, dialog());
    assertTrue(dialog().isShowing());
    // Switching account there exits the running game.
    click(dialog(), DialogInterface.BUTTON_NEGATIVE);
    assertEquals(0, frame().getChildCount());
  }

  @Test public void emptyAccountOffersTapToRetryInOtherMode() {
    start("oppo_system");
    idle(3000);
    login(" ");
    assertNull(activity.getNativeAndroid());
    View touch = view(R.id.touch_screen);
    assertEquals(View.VISIBLE, touch.getVisibility());
    AlertDialog first = dialog();
    touch.performClick();
    assertNotSame(first, dialog());
  }

  @Test public void engineCompleteShowsGameAndCertificationKeepsAnswer() {
    start(null);
    login("game/index.html");
    // engineCompelte must hide the title view, show the frame, toast the login text and open the
    // real-name dialog taken below.
    script("engineCompelte", "");
    assertEquals(View.GONE, view(R.id.rv_web).getVisibility());
    assertEquals(View.VISIBLE, frame().getVisibility());
    assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    AlertDialog realName = dialog();
    click(realName, DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isRealName());
    script("engineCompelte", "");
    // With the answer kept, a second engineCompelte opens no dialog; only showCertification asks
    // again and stores the new answer.
    assertSame(realName, dialog());
    script("showCertification", "");
    click(dialog(), DialogInterface.BUTTON_NEGATIVE);
    assertFalse(activity.isRealName());
  }

  @Test public void payAnswersUnpaidPaidAndError() {
    start(null);
    login("game/index.html");
    // The last pay below has no orderId and expects GameApi's text for a missing txid, which it
    // gives before reading the paid flag.
    String order = "{\"orderId\":\"o1\",\"price\":\"6\",\"productId\":\"p1\",\"productName\":\"gold\"}";
    script("gamePay", order);
    assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    GameApi.getInstance().payNextAsPaid();
    script("gamePay", order);
    assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    script("gamePay", "{\"price\":\"6\"}");
    assertEquals("订单号为空", ShadowToast.getTextOfLatestToast());
  }

  @Test public void roleReportAndGameDataFromScript() {
    start(null);
    login("game/index.html");
    script("gameData", "{\"level\":3}");
    script("UploadRole", "{\"serviceId\":\"s1\",\"serverName\":\"east\",\"roleId\":\"r9\","
        + "\"roleName\":\"hero\",\"roleLevel\":\"12\",\"vip\":\"2\"}");
    // The expected text is RoleEntity's toString, so serviceId, serverName, roleId, roleName,
    // roleLevel and vip must reach its six fields in that order.
    assertTrue(logged("report server s1 east, role r9 hero, level 12, vip 2"));
  }

  @Test public void loginBackShowsTitleAndTapLogsInAgain() {
    start(null);
    // Neutral is the login dialog's back button: the title view returns, the frame hides and
    // isSecond is set before the tap asks for login again.
    click(dialog(), DialogInterface.BUTTON_NEUTRAL);
    assertEquals(View.VISIBLE, view(R.id.rv_web).getVisibility());
    assertEquals(View.INVISIBLE, frame().getVisibility());
    assertTrue(activity.isSecond);
    AlertDialog first = dialog();
    view(R.id.touch_screen).performClick();
    assertEquals(View.GONE, view(R.id.touch_screen).getVisibility());
    assertNotSame(first, dialog());
  }

  @Test public void firstLoginAccountSwitchExitsRunningGame() {
    start(null);
    AlertDialog first = dialog();
    login("game/index.html");
    // The SDK's later account switch, played on its first login UI.
    click(first, DialogInterface.BUTTON_NEGATIVE);
    assertEquals(0, frame().getChildCount());
    assertEquals(View.VISIBLE, view(R.id.rv_web).getVisibility());
    assertNotSame(first, dialog());
  }

  @Test public void scriptLoginBackDropsRuntimeAndExitFinishes() {
    start(null);
    login("game/index.html");
    script("engineCompelte", "");
    AlertDialog before = dialog();
    // Login-back from the script drops the runtime and empties the frame; a new login builds one
    // view again, and sdkExit must end in exit(0) with the activity finishing.
    script("sdkLoginBack", "");
    assertNull(activity.getNativeAndroid());
    assertEquals(0, frame().getChildCount());
    assertEquals(View.VISIBLE, view(R.id.rv_web).getVisibility());
    assertNotSame(before, dialog());
    login("game/index.html");
    assertEquals(1, frame().getChildCount());
    assertExits(() -> script("sdkExit", ""));
    assertTrue(activity.isFinishing());
  }

  @Test public void backKeyPromptCancelStaysAndConfirmExits() {
    start(null);
    // The back key opens the exit prompt; its negative button keeps the activity, its positive one
    // must call exit(0) and finish it.
    activity.onBackPressed();
    click(dialog(), DialogInterface.BUTTON_NEGATIVE);
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertExits(() -> click(dialog(), DialogInterface.BUTTON_POSITIVE));
    assertTrue(activity.isFinishing());
  }

  @Test public void permissionResultsReachTheSdk() {
    start(null);
    // One granted and one denied permission must reach GameApi as separate lists, logged in list
    // form.
    activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA",
        "android.permission.RECORD_AUDIO"}, new int[] {PackageManager.PERMISSION_GRANTED,
        PackageManager.PERMISSION_DENIED});
    assertTrue(logged("granted [android.permission.CAMERA]"));
    assertTrue(logged("denied [android.permission.RECORD_AUDIO]"));
  }

  @Test public void focusGoesImmersiveAndKeyboardShrinksContent() {
    start(null);
    activity.onWindowFocusChanged(true);
    View decor = activity.getWindow().getDecorView();
    assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    // The soft keyboard leaves 200 pixels less of the screen visible.
    shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - 200);
    // Fires the global layout listeners so a listener such as AndroidBug5497Workaround's measures
    // the smaller visible frame.
    decor.getViewTreeObserver().dispatchOnGlobalLayout();
    View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    // AndroidBug5497Workaround keeps the visible height only when the covered part exceeds a
    // quarter of the root height, so a 200-pixel loss gives this value only for a root under 800
    // pixels.
    assertEquals(decor.getHeight() - 200, content.getLayoutParams().height);
  }
}
