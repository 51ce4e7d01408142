package analytics

import android.os.SystemClock

/**
 * Collects playback analytics events and hands them to its listeners; event 1028 is the release
 * of the player, after which the listeners are released too.
 */
open class AnalyticsCollector {
    /** The listeners of the collector; released once the player is released. */
    class Listeners {
        @JvmField val all: ArrayList<(Long, Int, AnalyticsEventAction) -> Unit> = ArrayList()
        @JvmField var released: Boolean = false

        fun release() {
            released = true
            all.clear()
        }
    }

    @JvmField val listeners = Listeners()

    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    fun sendEvent(eventTime: Long, eventId: Int, action: AnalyticsEventAction) {
        if (listeners.released) return
        for (listener in ArrayList(listeners.all)) {
            listener(eventTime, eventId, action)
        }
    }
}
