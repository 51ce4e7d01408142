package mediacodec

/**
 * Callback of an asynchronous codec; flushes are counted in [pendingFlushes] and the last one to
 * run completes the flush.
 */
class CodecCallback(@JvmField val onFlushCompleted: Runnable) {
    @JvmField val lock: Any = Any()
    @JvmField var isShutdown: Boolean = false
    @JvmField var pendingFlushes: Long = 0L
    @JvmField var pendingError: IllegalStateException? = null

    fun completeFlush() {
        onFlushCompleted.run()
    }
}
