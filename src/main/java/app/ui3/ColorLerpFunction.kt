/*
 * Supplies a color that fades linearly to transparent as a stored fraction rises.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/** Interpolates [color] toward transparent as [fraction] goes from 0 to 0.35. */
private class ColorLerpFunction(
    private val color: androidx.compose.ui.graphics.Color,
    private val fraction: Float
) : () -> androidx.compose.ui.graphics.Color {
    override fun invoke(): androidx.compose.ui.graphics.Color {
        // Fraction 0.175 gives t 0.5, half the alpha; from 0.35 up, fully transparent.
        val t = (fraction / 0.35f).coerceIn(0f, 1f)
        return lerp(color, color.copy(alpha = 0f), t)
    }
}
