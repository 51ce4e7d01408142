/*
 * Handles key events on one OTP digit field. A backspace always clears that field; when the field
 * was already empty and is not the first, focus also moves to the previous field.
 */
package app.account.view

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

/** OTP: handler para KeyEvent de backspace */
internal class OtpBackspaceHandler(
  val digits: List<String>,
  val index: Int,
  val onDigitChanged: (Int, String) -> Unit,
  val focusRequesters: ArrayList<FocusRequester>,
) : (KeyEvent) -> Boolean {
  override fun invoke(p1: KeyEvent): Boolean {
    val isBackspace = p1.key == `Key`.Companion.Backspace
    if (isBackspace) {
      // For example, digits ["4", "", ""] at index 1 clears index 1 and focuses index 0, keeping
      // the 4.
      val canGoBack = digits[index].length == 0 && index > 0
      if (canGoBack) {
        onDigitChanged(index, "")
        focusRequesters[index - 1].requestFocus()
      } else {
        onDigitChanged(index, "")
      }
    }
    // Returning true stops backspace from reaching the text field; other keys go on to normal
    // handling.
    val consumed = isBackspace
    return consumed
  }
}
