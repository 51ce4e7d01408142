package app.compose.clickable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/** Clickable that shrinks the element to [scaleFactor] while it is pressed (no ripple). */
fun Modifier.clickableScaled(scaleFactor: Float = 0.98f, onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val scale = if (pressed) scaleFactor else 1f
    this
        .graphicsLayer(scaleX = scale, scaleY = scale)
        .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}

/** Same as [clickableScaled], with the scale given first. */
fun Modifier.scaleClickable(scaleFactor: Float = 0.98f, onClick: () -> Unit): Modifier =
    clickableScaled(scaleFactor, onClick)
