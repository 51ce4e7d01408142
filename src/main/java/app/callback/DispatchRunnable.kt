package app.callback

import actions.ListenerAction
import android.os.Looper
import android.view.View
import audio.AudioFocusListenerWrapper
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import camera.StateObserver
import camera.SurfaceHandle
import camerasession.CaptureSessionState
import com.google.android.material.sidesheet.SideSheetBehavior
import common.Checks
import eventdispatch.EventCallback
import fonts.FontLoadCallback
import media.HandlerWrapper
import pipeline.PlayerCallbackHolder
import java.util.ArrayList
import java.util.LinkedHashSet

// Runs one of several deferred actions; `kind` selects which one.
class DispatchRunnable : Runnable {
    @JvmField
    val target: Any
    @JvmField
    val argument: Int
    @JvmField
    val kind: Int

    /**
     * Builds the kind 0 action; withNotify is accepted but never stored.
     */
    constructor(group: TrackSourceGroup, ordinal: Int, withNotify: Boolean) {
        this.kind = 0
        this.target = group
        this.argument = ordinal
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val group = target as TrackSourceGroup
                // Only reads the entry to fail fast on a bad ordinal; the index itself is unused.
                val sourceIndex = (group.entries[argument].info as SourceInfo).index
                val analytics = group.analytics
                analytics.sendEvent(analytics.currentEventTime(), 1033, EventCallback(20))
            }
            1 -> {
                val holder = target as PlayerCallbackHolder
                val value = argument
                val queue = holder.forwarder.owner.updateQueue
                val update = QueuedUpdate(value)
                // Must run on the looper that owns the queue's handler; otherwise checkState
                // throws before the counter changes.
                Checks.checkState(Looper.myLooper() == (queue.handler as HandlerWrapper).handler.looper)
                // Counted before posting so the pending update is visible to anything that reads
                // the count while the listener action is queued.
                queue.pendingCount++
                queue.post(ListenerAction(2, queue, update))
                queue.update(value)
            }
            2 -> {
                val behavior = target as SideSheetBehavior<*>
                val rightState = argument
                // The view reference can be cleared, so the state is applied only while a view is
                // still attached.
                val view = behavior.p.get() as View?
                view?.let { behavior.z(it, rightState, false) }
            }
            3 -> {
                val activity = target as UploadGalleryActivity
                val progress = argument
                activity.uploadImageProgressBottomSheet.setProgress(progress, false)
            }
            4 -> {
                (target as FontLoadCallback).onFontRetrievalFailed(argument)
            }
            5 -> {
                val observer = target as StateObserver
                observer.onStateChanged(argument)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val sessions = target as LinkedHashSet<CaptureSessionState>
                val errorCode = argument
                for (session in sessions) {
                    // Only error code 5 closes surfaces; every other code leaves the sessions
                    // untouched.
                    if (errorCode == 5) {
                        val lock = session.stateLock
                        // Holding the session's state lock keeps the open flag and the surface
                        // list from changing while surfaces are closed.
                        synchronized(lock) {
                            if (session.isOpen() && session.surfaces != null) {
                                session.log("Close DeferrableSurfaces for CameraDevice error.")
                                val arrayList: ArrayList<*> = session.surfaces!!
                                val size = arrayList.size
                                var i = 0
                                while (true) {
                                    if (i >= size) break
                                    val surface = arrayList[i]
                                    i++
                                    (surface as SurfaceHandle).close()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind not listed above is treated as an audio focus change.
                val wrapper = target as AudioFocusListenerWrapper
                wrapper.listener.onAudioFocusChange(argument)
            }
        }
    }

    /**
     * General constructor; kind must match the cast that run() applies to target, or run() throws
     * ClassCastException.
     */
    constructor(target: Any, argument: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }
}
