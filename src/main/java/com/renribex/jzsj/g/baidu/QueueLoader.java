/*
 * Runs download tasks one at a time in FIFO order, keyed by url so that a url already waiting is
 * not queued twice. Each finished download is passed to that task's handler, and the next task is
 * started from the same callback.
 */
package com.renribex.jzsj.g.baidu;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

class QueueLoader implements ICallBack {
  private ArrayList<TaskData> list;
  /**
   * Holds the urls of waiting tasks. An entry is dropped when its task starts, so the same url may
   * then be queued again.
   */
  private HashMap<String, TaskData> map;

  public QueueLoader() {
    this.list = new ArrayList<>();
    this.map = new HashMap<>();
  }

  private void handleDownload(Message message, TaskData data) {
    Message result = Message.obtain();
    result.what = message.what;
    result.obj = data;
    data.handler.sendMessage(result);
    this.startLoad();
    // Code 1002 goes to the finished task's handler once nothing is left waiting in the list.
    if(this.list.isEmpty()) {
      Message finished = Message.obtain();
      finished.what = 1002;
      data.handler.sendMessage(finished);
    }

  }

  public void startLoad() {
    if(!this.list.isEmpty()) {
      TaskData data = this.list.remove(0);
      if(data != null) {
        this.map.remove(data.url);
        DownloadTask task = DownloadTask.fetchOne();
        task.setTask(data);
        task.execute(new String[]{data.url});
      }

    }
  }


  public void addTask(TaskData data) {
    if(!this.map.containsKey(data.url)) {
      this.map.put(data.url, data);
      this.list.add(data);
    }

  }

  public void removeTask(String url) {
    TaskData data = this.map.get(url);
    if(data != null) {
      this.map.remove(url);
      this.list.remove(data);
    }

  }

  @Override
  public void onCallBack(Message message, TaskData data) {
    switch(message.what) {
      case 1000:
        this.handleDownload(message, data);
        Log.d("ccccccccccc: ", data.url);
        break;
      case 1001:
        // Code 1001 is forwarded unchanged and does not start the next task; other codes are
        // ignored.
        data.handler.sendMessage(message);
    }
  }
}
