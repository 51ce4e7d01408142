/*
 * Handles a keyboard action such as Done. It hides the soft keyboard, drops focus, and then
 * submits the collected values as one string. Both branches run the same three steps in the same
 * order.
 */
package app.fuel.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDoneAction(
    val controller: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val onSubmit: (String) -> Unit,
    val values: List<*>,
    val caseIndex: Int,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        when (caseIndex) {
            0 -> {
                controller?.hide()
                // Passing false means focus is cleared without forcing it.
                focusManager.clearFocus(false)
                // joinToString("") concatenates each element's toString with no separator:
                // ['1','2','3'] gives "123", and an empty list gives "".
                onSubmit(values.joinToString(""))
            }

            else -> {
                controller?.hide()
                focusManager.clearFocus(false)
                onSubmit(values.joinToString(""))
            }
        }
    }
}
