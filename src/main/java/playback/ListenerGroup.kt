package playback

import events.IndexedCallback

/**
 * Listeners of a player, each told of events through an [IndexedCallback]; eventId -1 means no
 * specific event.
 */
class ListenerGroup {
    @JvmField val listeners: ArrayList<(Int, IndexedCallback) -> Unit> = ArrayList()

    fun sendEvent(eventId: Int, callback: IndexedCallback) {
        for (listener in ArrayList(listeners)) {
            listener(eventId, callback)
        }
    }
}
