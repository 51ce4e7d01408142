package app.ui3

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

/** Kind 0 consumes every change that moves vertically; any other kind just keeps awaiting events. */
private fun pointerConsumeLambda(kind: Int): suspend AwaitPointerEventScope.() -> Unit = {
    when (kind) {
        // The Initial pass lets this handler see events before children do, so vertical moves are
        // consumed ahead of them.
        0 -> while (true) {
            awaitPointerEvent(pass = PointerEventPass.Initial).changes.forEach { change ->
                val dy = change.positionChange().y
                // Any nonzero vertical delta counts, even one with a larger horizontal part.
                if (abs(dy) > 0f) change.consume()
            }
        }
        else -> while (true) {
            // Awaits and drops events without consuming them, so they still reach other handlers.
            awaitPointerEvent()
        }
    }
}
