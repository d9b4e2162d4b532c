package com.renribex.jzsj.g.baidu;

import android.os.Message;

/**
 * Receives a download task's messages: 1001 progress, 1000 done.
 */
interface ICallBack {
  void onCallBack(Message message, TaskData data);
}
