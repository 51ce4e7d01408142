/*
 * Handles callbacks for a ValtaNexInputActivity: voice recognition results, masked input values
 * and window insets. Each one writes into the activity's binding and flags and into the shared
 * TypeformStore and SharedUiState values. The insets handler sets isAnswerSaved from keyboard
 * visibility before the rest of that method reads it.
 */
package app.valtanex

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ui3.SharedUiState
import app.util.messages.Placeholder
import app.util.messages.MaskedInputCallback
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.jalravo.bhz.R

class ValtaNexInputHandler(val activity: ValtaNexInputActivity):
  MaskedInputCallback,
  Placeholder,
  ActivityResultCallback<androidx.activity.result.ActivityResult>,
  OnApplyWindowInsetsListener {

  override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
    val result1 = result
    if (result1.resultCode == Activity.RESULT_OK) {
      val data: Intent? = result1.data
      // Only the first recognized string is used. A result without data yields null, which is
      // passed to setText.
      val result2: ArrayList<*>? = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
      val voiceResult = result2?.get(0) as String?
      activity.binding.input.setText(voiceResult)
      activity.binding.input.disabled = false
    }
  }

  override fun onValue(from: String?, id: Int, ref: String?, shouldNext: Boolean) {
    if (id == R.id.input) {
      if (activity.field?.ref == "document") {
        // More than 11 characters selects the longer pattern, so "12345678901" keeps the 11-digit
        // mask and a twelfth character switches it. The mask is replaced only when one is already
        // set and differs.
        val documentMask = if (from != null && from.length > 11) "##.###.###/####-##" else "###.###.###-###"
        if (activity.binding.input.getMask() != null && activity.binding.input.getMask() != documentMask) {
          activity.binding.input.setMask(documentMask)
        }
      }
      // isSubmitting makes the submit button appear once, on the first non-empty value. from must
      // be non-null here because of the !! operator.
      if (!activity.isSubmitting) {
        if (from!!.isNotEmpty()) {
          // the mode is read, but every mode shows the submit button here
          activity.field?.properties?.buttonVisibilityMode
          TypeformStore.showSubmitButton.value = true
          activity.isSubmitting = true
        }
      }
    }
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // isAnswerSaved holds keyboard visibility here, and every branch below reads it.
    activity.isAnswerSaved = insets.isVisible(WindowInsetsCompat.Type.ime())
    val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    SharedUiState.isProcessing.value = activity.isAnswerSaved
    // Scrolls to the bottom of the root while the keyboard is open and back to the top once it
    // closes.
    activity.binding.scrollView.smoothScrollTo(0, if (activity.isAnswerSaved) activity.binding.root.getBottom() else 0)
    // Closing the keyboard clears hasError, unless the input is disabled.
    if (!activity.isAnswerSaved && !activity.binding.input.disabled) {
      activity.hasError = false
    }
    if (activity.isAnswerSaved && !TypeformStore.showSubmitButton.value) {
      TypeformStore.showSubmitButton.value = true
    }
    // Padding covers both navBar.bottom and the c() inset while visible, and drops to zero otherwise.
    activity.binding.scrollView.setPadding(0, 0, 0, if (activity.isAnswerSaved) navBar.bottom + keyboard else 0)
    val currentLayoutParams: MarginLayoutParams = activity.binding.composeBottom.getLayoutParams() as MarginLayoutParams
    // With a 800 px keyboard and a 48 px navigation bar, the scroll padding becomes 848 and the
    // bottom margin 800. With the keyboard hidden, the padding is 0 and the margin 48.
    currentLayoutParams.bottomMargin = if (activity.isAnswerSaved) keyboard else navBar.bottom
    activity.binding.composeBottom.setLayoutParams(currentLayoutParams)
    // The insets are returned unconsumed, so child views still receive them.
    return insets
  }
}
