/*
 * Pointer input handler that passes every press found by detectTapGestures to handlePressGesture,
 * with the settings it was built with. Only onPress is given, so taps, double taps and long
 * presses get no callbacks of their own, and the onPress field runs after the release or cancel.
 */
package app.compose.clickable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PressPointerHandler(
    val interactionSource: MutableInteractionSource,
    val onPress: () -> Unit,
    initialDelay: Long,
    primaryAction: Boolean,
    decay: Float,
    minimumDelay: Long,
    haptic: State<() -> Unit>,
) : PointerInputEventHandler {

    val initialDelay: Long
    val primaryAction: Boolean
    val decay: Float
    val minimumDelay: Long
    val haptic: State<() -> Unit>

    init {
        this.initialDelay = initialDelay
        this.primaryAction = primaryAction
        this.decay = decay
        this.minimumDelay = minimumDelay
        this.haptic = haptic
    }

    /**
     * primaryAction is read once per press: when false the haptic loop never calls haptic, and
     * when true it calls it at shrinking delays until the press ends.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = { pressOffset ->
                handlePressGesture(
                    pressOffset, interactionSource,
                    onPress, initialDelay, primaryAction, decay, minimumDelay, haptic
                )
            }
        )
    }
}
