/*
 * Holds an untyped gesture source and casts it to the type that each release or wait helper
 * requires.
 */
package parking.monthly.ui

import gesture.GestureReleaseSource
import gesture.GestureWaitSource

class TapGestureSuspendLambda(
    private val source: Any?,
) {

    suspend fun onReleaseFailure() {
        // A null source, or one of another type, makes this cast throw.
        GestureReleaseSource.awaitRelease(source as GestureReleaseSource)
    }

    suspend fun onWaitResult(): Any? {
        return GestureWaitSource.await(source as GestureWaitSource)
    }
}
