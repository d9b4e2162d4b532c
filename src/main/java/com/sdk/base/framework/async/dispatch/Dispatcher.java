package com.sdk.base.framework.async.dispatch;

/**
 * Runs doInBackground on a new thread; its progress and result reach onProgressUpdate and finish
 * on the main thread through MainThreadHandler.
 */
public abstract class Dispatcher<Params, Progress, Result> {
  private static final MainThreadHandler HANDLER = new MainThreadHandler();

  @SafeVarargs public final void execute(final Params... params) {
    new Thread(() -> HANDLER.obtainMessage(1, new CallbackHolder<>(this, doInBackground(params)))
        .sendToTarget()).start();
  }

  protected abstract Result doInBackground(Params... params);

  @SafeVarargs protected final void publishProgress(Progress... values) {
    HANDLER.obtainMessage(2, new CallbackHolder<>(this, values)).sendToTarget();
  }

  protected void onProgressUpdate(Progress... values) {
  }

  protected void finish(Result result) {
  }
}
