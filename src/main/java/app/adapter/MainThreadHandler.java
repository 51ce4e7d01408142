/*
 * Handler subclass whose constructors pass a looper, and optionally a callback, straight to
 * Handler, so its messages run on that looper's thread.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    // Every kind behaves the same way.
    public MainThreadHandler(Looper looper, int i) {
        super(looper);
        Looper.getMainLooper();
    }
}
