/*
 * Wraps a FocusManager as a no-argument function, so clearing focus can be passed anywhere a () ->
 * Unit is expected.
 */
package app.form.input

import androidx.compose.ui.focus.FocusManager

// Every variant clears the current focus.
class ClearFocusAction(
    private val focusManager: FocusManager,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // The when only decides whether to return early, so the outcome does not depend on the
        // value of variant.
        when (variant) {
            0 -> {
                focusManager.clearFocus()
                return
            }
        }
        focusManager.clearFocus()
    }
}
