/*
 * Wraps an Android Handler and forwards posting, sending and removal to it. It adds a static pool
 * of CancellationReasonItem objects that carry Message instances, shared across threads and so
 * accessed under a lock.
 */
package app.util;

import android.os.Handler;

import app.support.Preconditions;

import java.util.ArrayList;

public final class MainThreadHandler {
    public static final ArrayList pool = new ArrayList(50);
    public final Handler handler;

    public MainThreadHandler(Handler handler) {
        this.handler = handler;
    }

    public static CancellationReasonItem obtain() {
        CancellationReasonItem bonusTripViewHolder;
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            // Taking the last element keeps removal constant-time; an empty pool allocates a new
            // item.
            bonusTripViewHolder = arrayList.isEmpty() ? new CancellationReasonItem() : (CancellationReasonItem) arrayList.remove(arrayList.size() - 1);
        }
        return bonusTripViewHolder;
    }

    public final CancellationReasonItem obtainMessage(int i, Object obj) {
        CancellationReasonItem obtain = obtain();
        obtain.message = this.handler.obtainMessage(i, obj);
        return obtain;
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    public final void removeMessages(int i) {
        Preconditions.checkArgument(i != 0);
        this.handler.removeMessages(i);
    }

    public final boolean sendEmptyMessage(int i) {
        return this.handler.sendEmptyMessage(i);
    }
}
