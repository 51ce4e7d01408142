package app.ui.state

import androidx.compose.runtime.mutableStateOf

/**
 * Process-wide Compose state holders, all starting as null.
 */
object GlobalScreenState {
    val loadingState = mutableStateOf<Int?>(null)
    /** The form's welcome or thank-you screen being shown; null on the field screens. */
    val errorState = mutableStateOf<br.com.jalravo.typeform.Screen?>(null)
    val selectionState = mutableStateOf<Int?>(null)
}
