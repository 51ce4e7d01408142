/*
 * Renders a swipe-to-confirm control: a track whose thumb is dragged between a Start and an End
 * anchor, where reaching End fires haptic feedback and the unlock callback. SlideToUnlock owns one
 * SwipeableState and passes it, or its clamped offset, to SlideToUnlockUi.Track, Thumb and Hint,
 * so they all follow one drag position. The reverseDirection and isCompleted flags drive that
 * state from outside through effects: the first animates the thumb to an anchor, and the second
 * snaps it back to Start and reports a cancel. A preview shows the parts in light and dark modes
 * beside a live sample.
 */
package app.ui3

import android.content.res.Configuration
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.ui2.CancelColorHolder
import app.theme.AppTheme
import app.theme.paletteColorUpperV0

/**
 * The type string chooses the thumb color pair and whether a confirm button appears.
 * onUnlockRequested is the only required callback, and onCancel is skipped when it is null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SlideToUnlock(
    modifier: Modifier = Modifier,
    type: String = "DEFAULT",
    color: Color = paletteColorUpperV0,
    trackColor: Color = AppTheme.colors.stateF,
    label: String = "Deslize para confirmar",
    buttonText: String? = null,
    reverseDirection: Boolean = false,
    isCompleted: Boolean = false,
    onCancel: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onUnlockRequested: () -> Unit
) {
    // Reading the system theme here makes a theme switch recompose, which swaps the black or white
    // thumb background for the cancel types.
    val isDark = isSystemInDarkTheme()

    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // The swipe state keeps the confirm lambda from its first composition, so the callback is read
    // through this updated holder. Calling onUnlockRequested directly would run a stale callback
    // after the caller passes a new one.
    val onUnlock by rememberUpdatedState(onUnlockRequested)
    // The state starts at End when reverseDirection is already set, so the effect below has
    // nothing to animate on first composition. Every anchor change is accepted, and only landing
    // on End has side effects.
    val swipeState = rememberSwipeableState(
        initialValue = if (reverseDirection) SwipeAnchor.End else SwipeAnchor.Start,
        confirmStateChange = { newValue ->
            if (newValue == SwipeAnchor.End) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onUnlock()
                true
            } else {
                true
            }
        }
    )
    // Negative offsets, such as -3f, are clamped to 0f so the hint and track never receive a
    // progress below zero.
    val offsetX by remember {
        derivedStateOf { swipeState.offset.value.coerceAtLeast(0f) }
    }

    // This effect reruns only when reverseDirection flips: true drives the thumb to End and false
    // drives it back to Start. A flip during an animation cancels the running one.
    LaunchedEffect(reverseDirection) {
        swipeState.animateTo(if (reverseDirection) SwipeAnchor.End else SwipeAnchor.Start)
    }
    // On true, the thumb jumps to Start without animation and then onCancel is called. A change
    // from true to false does nothing.
    LaunchedEffect(isCompleted) {
        if (isCompleted) {
            swipeState.snapTo(SwipeAnchor.Start)
            onCancel?.invoke()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    // Extra horizontal pixels added to the thumb position by a tap; the value rests at 0f and
    // pulses out and back on each click.
    val thumbMinSize = remember { Animatable(0f) }
    // Both halves of the pulse use this 200 ms linear step, so one tap moves the thumb for about
    // 400 ms.
    val anim = tween<Float>(durationMillis = 200, easing = LinearEasing)

    // Yields a pair of thumb color and thumb background. CONFIRM_CANCEL and CANCEL share the
    // cancel color on a background that follows the theme, CONFIRM uses stateT on black, and any
    // other value uses color on white.
    val (thumbInactiveColor, thumbActiveColor) = when (type) {
        "CONFIRM_CANCEL" -> {
            CancelColorHolder.getCancelColor() to if (isDark) Color.Black else Color.White
        }
        "CONFIRM" -> {
            AppTheme.colors.stateT to Color.Black
        }
        "CANCEL" -> {
            CancelColorHolder.getCancelColor() to if (isDark) Color.Black else Color.White
        }
        else -> {
            color to Color.White
        }
    }

    val innerContent: @Composable BoxScope.() -> Unit = {
        SlideToUnlockUi.Hint(
            label = label,
            swipeProgress = offsetX,
            modifier = Modifier.Companion.align(Alignment.Companion.Center).padding(
                    PaddingValues(
                        start = 15.dp + SlideDimens.PaddingExtra,
                        end = 20.dp
                    )
                )
        )
        // The thumb follows the swipe offset, nudged by the click pulse while idle.
        val clickable = Modifier.Companion.offset {
            // When reversed or completed, the pulse is ignored. Otherwise it is added before
            // rounding, so an offset of 100.2f plus a pulse of 7.5f gives 108 px.
            val thumbStartPx =
                if (reverseDirection || isCompleted) {
                    swipeState.offset.value.roundToInt()
                } else {
                    (swipeState.offset.value + thumbMinSize.value).roundToInt()
                }
            IntOffset(thumbStartPx, 0)
        }.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    val async = scope.async { thumbMinSize.animateTo(SlideDimens.ThumbClickPulseTarget, anim) }
                    async.invokeOnCompletion {
                        // invokeOnCompletion also runs when the outward animation is cancelled, so
                        // the thumb returns to 0f either way. The callback is not a coroutine, so
                        // it starts a new launch.
                        scope.launch {
                            thumbMinSize.animateTo(0f, anim)
                        }
                    }
                }
            )
        SlideToUnlockUi.Thumb(
            modifier = clickable,
            swipeableState = swipeState,
            color = thumbInactiveColor,
            backgroundColor = thumbActiveColor,
            reverseDirection = reverseDirection,
            isActive = isCompleted
        )
        if (type.contains("CONFIRM")) {
            // The button appears for any type containing CONFIRM, which covers CONFIRM and
            // CONFIRM_CANCEL but not CANCEL. Without buttonText, the label falls back to
            // CONFIRMAR.
            SlideToUnlockUi.Button(
                onClick = onConfirm,
                text = buttonText ?: "CONFIRMAR",
                color = thumbInactiveColor,
                backgroundColor = thumbActiveColor,
                isCompleted = isCompleted
            )
        }
    }
    // Dragging is off while reversed, so once the thumb has been driven to End the user cannot
    // drag it back.
    SlideToUnlockUi.Track(
        modifier = modifier,
        swipeableState = swipeState,
        swipeProgress = offsetX,
        dragEnabled = !reverseDirection,
        backgroundColor = trackColor,
        thumb = innerContent
    )
}

/**
 * The two preview entries render the same layout under the light and dark night-mode settings.
 */
@OptIn(ExperimentalMaterialApi::class)
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun Preview() {
    // Unlocking the live sample sets this to true, which reverses the sample and disables its
    // drag. Nothing here sets it back to false.
    var isCompleted by remember { mutableStateOf(false) }
    MaterialTheme {
        val spacing = 15.dp
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(AppTheme.colors.stateB)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(spacing))
            Text("THUMB", color = AppTheme.colors.stateD)
            SlideToUnlockUi.Thumb(
                reverseDirection = false,
                isActive = false
            )
            Spacer(modifier = Modifier.height(spacing))
            Text("THUMB LOADING", color = AppTheme.colors.stateD)
            SlideToUnlockUi.Thumb(
                reverseDirection = true,
                isActive = false
            )
            Spacer(modifier = Modifier.height(spacing))
            Text("TRACK Inactive", color = AppTheme.colors.stateD)
            // These static tracks use fixed progress values of 0f and 1f to show both end looks
            // without a drag.
            SlideToUnlockUi.Track(
                modifier = Modifier.Companion.fillMaxWidth(),
                swipeableState = SwipeableState(SwipeAnchor.Start),
                swipeProgress = 0f,
                dragEnabled = true,
                thumb = {}
            )
            Spacer(modifier = Modifier.height(spacing))
            Text("TRACK Active", color = AppTheme.colors.stateD)
            SlideToUnlockUi.Track(
                modifier = Modifier.Companion.fillMaxWidth(),
                swipeableState = SwipeableState(SwipeAnchor.Start),
                swipeProgress = 1f,
                dragEnabled = true,
                thumb = {}
            )
            Spacer(modifier = Modifier.height(spacing))
            Text("Sample", color = AppTheme.colors.stateD)
            // The flag is passed as reverseDirection, not isCompleted, so after unlocking the
            // thumb animates to End instead of snapping back to Start.
            SlideToUnlock(
                reverseDirection = isCompleted,
                onUnlockRequested = {
                    isCompleted = true
                }
            )
        }
    }
}
