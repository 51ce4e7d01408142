/*
 * Holds shared Compose state for a processing flag and the next-button label.
 */
package app.ui3

import androidx.compose.runtime.mutableStateOf

object ButtonState {
    val isProcessing = mutableStateOf(false)
    val nextButtonLabel = mutableStateOf("Próximo")
}
