/*
 * Holds one download job for QueueLoader: url, destination, version (default -1), handler and
 * callback.
 */
package com.renribex.jzsj.g.baidu;

import android.content.Context;
import android.os.Handler;

class TaskData {
  Context context = null;
  String destinationPath = null;
  String url = null;
  int version = -1;
  Handler handler = null;
  ICallBack callBack = null;
}
