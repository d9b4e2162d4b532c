package com.renribex.jzsj.g.baidu.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * In full screen the window does not resize for the soft keyboard, so the content is given the
 * visible height while the keyboard covers more than a quarter of the screen.
 */
public class AndroidBug5497Workaround {
  private final View content;
  private int usableHeightPrevious;

  private AndroidBug5497Workaround(Activity activity) {
    content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    content.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeContent);
  }

  public static void assistActivity(Activity activity) {
    new AndroidBug5497Workaround(activity);
  }

  private void resizeContent() {
    Rect visible = new Rect();
    content.getWindowVisibleDisplayFrame(visible);
    int usableHeight = visible.bottom;
    if (usableHeight != usableHeightPrevious) {
      int fullHeight = content.getRootView().getHeight();
      ViewGroup.LayoutParams params = content.getLayoutParams();
      params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : fullHeight;
      content.requestLayout();
      usableHeightPrevious = usableHeight;
    }
  }
}
