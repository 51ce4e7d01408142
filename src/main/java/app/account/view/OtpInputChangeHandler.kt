/*
 * Receives new text for the OTP field at index. Input of one character or fewer is stored through
 * onDigitChanged. A non-empty digit then moves focus to the next field or, at the last field,
 * hides the keyboard, clears focus and passes the joined digits to onCompleted.
 */
package app.account.view

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/** OTP: ao digitar novo dígito, avança para o próximo campo ou conclui se estiver no último */
internal class OtpInputChangeHandler(
  val onDigitChanged: (Int, String) -> Unit,
  val index: Int,
  val digitCount: Int,
  val focusRequesters: ArrayList<FocusRequester>,
  val keyboardController: SoftwareKeyboardController?,
  val focusManager: FocusManager,
  val onCompleted: (String) -> Unit,
  val digits: List<String>,
  val focusedIndex: MutableIntState,
) : (String) -> Unit {
  override fun invoke(p1: String) {
    // Longer text, such as a pasted multi-digit code, is dropped whole and nothing is stored.
    if ((p1.length <= 1)) {
      val digit = p1
      onDigitChanged(index, digit)
      // An empty input clears the field without moving focus.
      if ((p1.length > 0)) {
        // With digitCount 6, typing at index 4 focuses index 5, and typing at index 5 completes.
        // focusRequesters needs at least digitCount entries.
        if ((index < (digitCount - 1))) {
          focusedIndex.intValue = (index + 1)
          val nextFocus = focusRequesters[focusedIndex.intValue]
          nextFocus.requestFocus()
        } else {
          if (keyboardController != null) {
            keyboardController.hide()
          }
          focusManager.clearFocus()
          val otpCode = digits.joinToString("")
          onCompleted(otpCode)
        }
      }
    }
  }
}
