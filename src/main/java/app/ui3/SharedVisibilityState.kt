package app.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Whether the form screens' loading indicator shows: on while a form is being prepared, off once
 * its screen is drawn. The LoadingView wrappers of the form content follow [visible].
 */
object SharedVisibilityState {
    val visible: MutableState<Boolean> = mutableStateOf(false)

    /** The same state as [visible], under the names the form screens use. */
    val isVisible: MutableState<Boolean> get() = visible
    val visibleState: MutableState<Boolean> get() = visible
}
