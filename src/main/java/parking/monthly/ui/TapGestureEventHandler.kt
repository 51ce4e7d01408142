/*
 * Pointer input handler that detects presses and only waits for each one to be released or
 * cancelled, without acting on taps.
 */
package parking.monthly.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

object TapGestureEventHandler : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = { tryAwaitRelease() }
        )
    }
}
