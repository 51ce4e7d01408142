/*
 * Supplies a pointer-input block that sets the pressed flag to false on each drag movement.
 */
package app.help

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Pointer input handler that reacts to drag gestures.
class PointerDragHandler(
    private val pressedState: MutableState<Boolean>,
    private val offsetState: MutableState<Boolean>,
    private val draggingState: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Runs until the input coroutine is cancelled, and the start, end and cancel callbacks
        // keep their defaults.
        detectDragGestures(
            onDrag = { _, _ ->
                pressedState.value = false
            },
        )
    }
}
