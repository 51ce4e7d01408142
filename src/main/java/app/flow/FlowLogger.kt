package app.flow

/**
 * Receives timings of a flow's steps; clearLog drops what was recorded.
 */
interface FlowLogger {
    fun clearLog()

    fun logTiming(duration: Long, label: String)
}
