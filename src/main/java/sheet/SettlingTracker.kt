package sheet

/**
 * Keeps a side sheet settling toward [targetState]; posted is true while a settle step is queued.
 */
class SettlingTracker(@JvmField val behavior: Any, @JvmField val poster: (SettlingTracker) -> Unit) {
    @JvmField var posted: Boolean = false
    @JvmField var targetState: Int = 0

    fun continueSettling(state: Int) {
        targetState = state
        if (!posted) {
            posted = true
            poster(this)
        }
    }
}
