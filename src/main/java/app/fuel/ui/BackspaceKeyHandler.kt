/*
 * Handles key events for one cell of a row of single-character fields; Backspace clears the cell
 * and returns true, and any other key returns false.
 */
package app.fuel.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class BackspaceKeyHandler(
  val values: List<String>,
  val index: Int,
  val onChange: (Int, String) -> Unit,
  val focusRequesters: ArrayList<FocusRequester>
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    if ((value as KeyEvent).key == Key.Backspace) {
      // Focus moves back only when the cell was already empty and is not the first.
      if (values[index].length == 0 && index > 0) {
        onChange(index, "")
        focusRequesters[index - 1].requestFocus()
      } else {
        onChange(index, "")
      }
      return true
    }
    return false
  }
}
