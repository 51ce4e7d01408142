/*
 * A Runnable that carries a sequence number and a start and end time in microseconds. When run, it
 * takes the engine from its DispatchContext and resolves the period holder for the last
 * MediaPeriodId in the engine's track group items. It then sends event 1006 to that holder with an
 * EventFlags built from the holder and these three values.
 */
package app.player.dispatch;

import collections.MediaItemList;
import collections.ListUtils;

import media.MediaPeriodId;

import tracks.TrackGroupArray;

import playback.PlaybackEngine;
import playback.MediaPeriodHolder;
import playback.EventFlags;

public final class EventDispatchTask implements Runnable {
    public final int sequence;
    public final long startTimeUs;
    public final long endTimeUs;

    public final DispatchContext owner;

    public EventDispatchTask(DispatchContext ctx, int seq, long startUs, long endUs) {
        this.owner = ctx;
        this.sequence = seq;
        this.startTimeUs = startUs;
        this.endTimeUs = endUs;
    }

    @Override
    public void run() {
        PlaybackEngine engine = owner.eventDispatcher;
        TrackGroupArray list = engine.trackGroups;
        MediaPeriodId lastPeriodId = null;
        // With an empty list, findPeriodHolder receives null.
        if (!((MediaItemList) list.items).isEmpty()) {
            lastPeriodId = (MediaPeriodId) ListUtils.getLast((MediaItemList) list.items);
        }
        MediaPeriodHolder holder = engine.findPeriodHolder(lastPeriodId);
        engine.sendEvent(holder, 1006, new EventFlags(holder, sequence, startTimeUs, endTimeUs));
    }
}
