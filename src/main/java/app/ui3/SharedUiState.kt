package app.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Compose state shared by the form screens and their buttons. isProcessing is true while the
 * keyboard is open or an answer is being saved (the form button then shrinks and reads
 * "Confirmar"); nextButtonLabel is the form button's label when none is given.
 */
object SharedUiState {
    val isProcessing: MutableState<Boolean> = mutableStateOf(false)
    val nextButtonLabel: MutableState<String> = mutableStateOf("Continuar")
}
