/*
 * Handles key events for a text field. When Backspace is released on a field that is empty and was
 * already empty at the previous event, it drops the last character of a separate text state and
 * requests focus. lengthState stores the field's length after each event, so the Backspace that
 * first empties the field does not also delete from the other text.
 */
package app.vehicle.selection

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class BackspaceKeyHandler(
    val focusRequester: FocusRequester,
    val inputText: MutableState<String>,
    val lengthState: MutableIntState,
    val textState: MutableState<String>
) : Function1<KeyEvent, Boolean> {

    override fun invoke(event: KeyEvent): Boolean {
        // Backspace released on an empty field that was already empty before the key press.
        val isTypingAtBackspace = event.type == KeyEventType.KeyUp &&
            event.key == Key.Backspace &&
            inputText.value.length == 0 && lengthState.intValue == 0

        if (isTypingAtBackspace) {
            if (textState.value.length > 0) {
                val newLength = textState.value.length - 1
                val newText = textState.value.take(
                    if (newLength < 0) 0 else newLength
                )
                textState.value = newText
            }
            focusRequester.requestFocus()
        }
        lengthState.intValue = inputText.value.length
        // Returns false, so the event is never consumed and the field still processes it normally.
        return false
    }
}
