package com.renribex.jzsj.g.baidu;

import android.os.Message;
import android.util.Log;

import com.sdk.base.framework.async.dispatch.Dispatcher;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Copies a url to the task's destinationPath in the background. Progress (1001, bytes so far) and
 * the end (1000, also after a failure) reach the task's callBack on the main thread.
 */
class DownloadTask extends Dispatcher<String, Integer, Boolean> {
  private TaskData task;

  static DownloadTask fetchOne() {
    return new DownloadTask();
  }

  void setTask(TaskData task) {
    this.task = task;
  }

  @Override protected Boolean doInBackground(String... urls) {
    try (InputStream in = new URL(urls[0]).openStream();
        OutputStream out = new FileOutputStream(task.destinationPath)) {
      byte[] buffer = new byte[8192];
      int total = 0;
      for (int n; (n = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, n);
        publishProgress(total += n);
      }
      return true;
    } catch (IOException e) {
      Log.e("DownloadTask", "download failed: " + urls[0], e);
      return false;
    }
  }

  @Override protected void onProgressUpdate(Integer... values) {
    send(1001, values[0]);
  }

  @Override protected void finish(Boolean result) {
    send(1000, result);
  }

  private void send(int what, Object obj) {
    Message message = Message.obtain();
    message.what = what;
    message.obj = obj;
    task.callBack.onCallBack(message, task);
  }
}
