/*
 * Runs a callback only when CancellationChecker does not report the given signal as cancelled.
 */
package app.cancel

import android.os.CancellationSignal
import app.credentials.CancellationChecker

object SignalGuard {
    const val DEFAULT_FLAGS = 0

    val helper = ComposableFunctionAdapter()

    val retryCodes: Set<Int> = setOf(7, 20)

    const val RETRY_LIMIT = 1

    // Skips the callback when the signal reports cancellation.
    fun invokeUnlessCancelled(
        signal: CancellationSignal?,
        onResultOrException: () -> Unit
    ) {
        // A cancelled signal makes this return silently, so the caller gets no result and no
        // exception.
        if (CancellationChecker.isCancelled(signal)) {
            return
        }
        onResultOrException()
    }
}
