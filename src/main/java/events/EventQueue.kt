package events

/**
 * Queue of app events waiting to be sent; flush hands the queued ones to [sender].
 */
object EventQueue {
    private val queued: ArrayList<Any> = ArrayList()

    @JvmField
    var sender: ((List<Any>, FlushCause) -> Unit)? = null

    @JvmStatic
    fun add(event: Any) {
        synchronized(queued) { queued.add(event) }
    }

    @JvmStatic
    fun flush(reason: FlushCause) {
        val events = synchronized(queued) {
            val copy = ArrayList(queued)
            queued.clear()
            copy
        }
        if (events.isNotEmpty()) {
            sender?.invoke(events, reason)
        }
    }
}
