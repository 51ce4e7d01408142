package app.ui.state

import androidx.compose.runtime.mutableStateOf

/**
 * Process-wide Compose state holders, all starting as null.
 */
object GlobalScreenState {
    val loadingState = mutableStateOf<Int?>(null)
    val errorState = mutableStateOf<Int?>(null)
    val selectionState = mutableStateOf<Int?>(null)
}
