package app.priority

/**
 * A log priority (android.util.Log levels) with an optional message.
 */
interface PriorityProvider {
    fun getPriority(): Int

    fun getMessage(): String?
}
