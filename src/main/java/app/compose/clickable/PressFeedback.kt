package app.compose.clickable

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the repeating action while the press lasts, then emits a release or cancel
 * interaction for [press] and calls [onPress].
 */
suspend fun PressGestureScope.pressFeedback(
    scope: CoroutineScope,
    press: PressInteraction.Press,
    interactionSource: MutableInteractionSource,
    onPress: () -> Unit,
    initialDelay: Long,
    primaryAction: Boolean,
    decay: Float,
    minimumDelay: Long,
    haptic: State<() -> Unit>,
) {
    // The repeating haptic runs alongside the wait so feedback continues while held.
    val jobHaptic = scope.launch {
        decayLoop(initialDelay, primaryAction, decay, minimumDelay, haptic)
    }
    // Suspend until the down event has ended, and fire the appropriate event
    val success = tryAwaitRelease()
    // Cancelled before emitting, so no haptic fires after the release or cancel.
    jobHaptic.cancel()
    if (success) {
        interactionSource.emit(PressInteraction.Release(press))
    } else {
        interactionSource.emit(PressInteraction.Cancel(press))
    }
    // Runs on both release and cancellation.
    onPress()
}
