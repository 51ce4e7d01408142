package app.help

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

/**
 * Clears the focus when the back key is pressed; never consumes the event.
 */
@Suppress("ktlint:standard:function-naming")
class ClearFocusOnBackKey(
    private val focusManager: FocusManager,
) : Function1<KeyEvent, Boolean> {
    override fun invoke(p1: KeyEvent): Boolean {
        if (p1.key == Key.Back) focusManager.clearFocus()
        // Returning false lets the back key continue to other handlers, such as back navigation.
        return false
    }
}
