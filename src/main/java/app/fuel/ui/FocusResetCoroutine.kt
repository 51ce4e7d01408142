/*
 * Ends a timed visible phase and then restores input focus: when visible is set, it resets index
 * to 0 and waits 1.5 seconds before clearing visible.
 */
package app.fuel.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import java.util.ArrayList
import kotlinx.coroutines.delay

class FocusResetCoroutine(
  val visible: MutableState<Boolean>,
  val focusRequested: MutableState<Boolean>,
  val focusRequesters: ArrayList<FocusRequester>,
  val keyboard: SoftwareKeyboardController?,
  val index: MutableIntState,
  val kind: Int
) {
  suspend operator fun invoke() {
    if (visible.value) {
      index.intValue = 0
      delay(1500L)
    }
    visible.value = false
    if (focusRequested.value) {
      // Without a prior visible phase, index keeps its earlier value and must point into
      // focusRequesters.
      focusRequesters[index.intValue].requestFocus()
      keyboard?.show()
    }
  }
}
