/*
 * Holds one observable PressState, null until something sets it.
 */
package app.compose.clickable

import androidx.compose.runtime.mutableStateOf

class ObservableHolder {
    val state = mutableStateOf<PressState?>(null)
}
