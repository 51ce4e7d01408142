package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Clips the content (and the ripple of a clickable placed after it) to a rounded rectangle with
 * the given corner radius.
 */
fun Modifier.roundedCorners(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/** Draws [background] behind the content as a rounded rectangle with the given corner radius. */
fun Modifier.roundedBackground(radius: Dp, background: Color): Modifier = background(background, RoundedCornerShape(radius))
