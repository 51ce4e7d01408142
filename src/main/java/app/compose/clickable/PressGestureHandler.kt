/*
 * Handles one press: emits a Press, then pressFeedback runs the repeating haptic loop until the
 * press ends, emits Release or Cancel for that same Press and finally calls onPress.
 */
package app.compose.clickable

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

suspend fun PressGestureScope.handlePressGesture(
    pressOffset: Offset,
    interactionSource: MutableInteractionSource,
    onPress: () -> Unit,
    initialDelay: Long,
    primaryAction: Boolean,
    decay: Float,
    minimumDelay: Long,
    haptic: State<() -> Unit>,
) {
    // Emit the press, then wait for its release or cancellation in a child scope
    val press = PressInteraction.Press(pressOffset)
    interactionSource.emit(press)
    // coroutineScope returns only once the launched haptic job has finished, so the gesture ends
    // after the loop is cancelled.
    coroutineScope {
        pressFeedback(
            this, press, interactionSource, onPress,
            initialDelay, primaryAction, decay, minimumDelay, haptic
        )
    }
}
