/*
 * Each trackPressState call waits for one transition and records it. From anything but Pressed,
 * null included, it waits for a down, even a consumed one, and sets Pressed. From Pressed it sets
 * Idle after an up or a cancel alike.
 */
package app.compose.clickable

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import tv.j0_2
import tv.u_2
import uv.r_2

suspend fun AwaitPointerEventScope.trackPressState(state: MutableState<PressState?>) {
    if (state.value != PressState.Pressed) {
        awaitFirstDown(requireUnconsumed = false)
        state.value = PressState.Pressed
    } else {
        waitForUpOrCancellation()
        state.value = PressState.Idle
    }
}

suspend fun SequenceScope<j0_2>.emitStates(
    buttonState: u_2,
    stateNotifier: j0_2,
) {
    r_2.b(this, buttonState, ArrayDeque(), stateNotifier, false, true)
}
