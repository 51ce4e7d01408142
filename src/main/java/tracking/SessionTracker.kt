package tracking

/**
 * Records the app session (start, background, end) when run; [action] does the recording.
 */
class SessionTracker(@JvmField val action: Runnable) {
    fun execute() {
        action.run()
    }
}
