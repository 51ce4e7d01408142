/*
 * Pairs a Handler with the PlaybackEngine that EventDispatchTask reads when it runs, plus a
 * mutable pending flag.
 */
package app.player.dispatch;

import android.os.Handler;

import playback.PlaybackEngine;

public final class DispatchContext {

    public final Handler handler;
    public boolean pending;
    public final PlaybackEngine eventDispatcher;

    public DispatchContext(Handler handler, PlaybackEngine eventDispatcher) {
        this.handler = handler;
        this.eventDispatcher = eventDispatcher;
    }
}
