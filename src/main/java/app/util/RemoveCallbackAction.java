/*
 * Runnable that removes a pending callback from the holder's handler and then reports its two
 * flags to the holder's owner through SearchJobHolder.notifyState. Removing first means a
 * still-queued run of that callback is dropped before the new state is reported.
 */
package app.util;

import app.analytics.PendingCallback;
import app.analytics.SearchJobHolder;

public final class RemoveCallbackAction implements Runnable {
    public final DatabaseConfiguration holder;
    public final boolean playWhenReady;
    public final boolean immediate;
    public final PendingCallback callback;

    public RemoveCallbackAction(DatabaseConfiguration databaseConfiguration, PendingCallback pendingCallback, boolean z, boolean z2) {
        this.holder = databaseConfiguration;
        this.callback = pendingCallback;
        this.playWhenReady = z;
        this.immediate = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DatabaseConfiguration databaseConfiguration = this.holder;
        ((MainThreadHandler) databaseConfiguration.handlerWrapper).handler.removeCallbacks(this.callback);
        SearchJobHolder.notifyState((SearchJobHolder) databaseConfiguration.owner, this.playWhenReady, this.immediate);
    }
}
