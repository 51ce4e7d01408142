/*
 * Process-wide Compose state holders for the tag screen. Composables reading their values
 * recompose when any of them changes.
 */
package app.ui3

import androidx.compose.runtime.mutableStateOf

object TagScreenState {
    val visible = mutableStateOf(false)
    val selectedState = mutableStateOf<String?>(null)
    val selectedPlate = mutableStateOf<String?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    val loadingFlag = mutableStateOf(false)
    val dismissFlag = mutableStateOf(false)
}
