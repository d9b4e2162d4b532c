/*
 * Runs on the main looper and forwards each message's result or progress values to the dispatcher
 * held in the message's CallbackHolder.
 */
package com.sdk.base.framework.async.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainThreadHandler extends Handler {
    MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {

        // The cast comes before the switch, so a message whose obj is not a CallbackHolder throws
        // ClassCastException even for an unknown what code.
        CallbackHolder callbackHolder = (CallbackHolder) msg.obj;
        switch (msg.what) {
            // 1: deliver the single result to the dispatcher
            case 1: {
                callbackHolder.dispatcher.finish(callbackHolder.args[0]);
                break;
            }
            // 2: hand all values over to the dispatcher
            case 2: {
                callbackHolder.dispatcher.onProgressUpdate(callbackHolder.args);
                break;
            }
            // Any what code other than 1 or 2 is ignored.
            default:
                break;
        }
    }
}
