package app.crash

import android.os.Bundle

/**
 * Forwards crash-reporting events to an analytics backend.
 */
interface Notifier {
    fun logEvent(params: Bundle)
}
