package app.compose.clickable

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Clickable only while [enabled]; a disabled element ignores taps and shows no ripple. */
fun Modifier.enabledClickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)

/** A tappable list row or header; [enabled] (on unless told otherwise) as in [enabledClickable]. */
fun Modifier.clickableItem(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    enabledClickable(enabled, onClick)
