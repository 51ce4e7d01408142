/*
 * Suspending helper that stores a nullable Int into a Compose MutableState.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

    suspend fun setValue(state: MutableState<Int?>, value: Int?) {
        state.value = value
    }
