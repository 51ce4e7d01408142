package app.ui3

import androidx.compose.ui.unit.dp

/**
 * Sizes of the slide-to-confirm control.
 */
object SlideDimens {
    /** Diameter of the round thumb. */
    val ThumbSize = 50.dp

    /** Inset of the thumb from the track's edges. */
    val ThumbPadding = 5.dp

    /** Height of the track. */
    val TrackHeight = ThumbSize + ThumbPadding * 2

    /** Extra start padding of the hint, so it starts after the thumb. */
    val PaddingExtra = ThumbSize

    /** How far, in pixels, a tap nudges the thumb before it springs back. */
    const val ThumbClickPulseTarget = 30f
}
