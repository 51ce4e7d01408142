package state

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide app state: isInBackground is true while no activity is started.
 */
object AppState {
    @JvmField
    val isInBackground: AtomicBoolean = AtomicBoolean(false)
}
