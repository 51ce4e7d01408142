package app.logging

/**
 * Log sink at three levels.
 */
interface LoggerDelegate {
    fun logError(message: String)

    fun logWarning(message: String)

    fun logInfo(message: String)
}
