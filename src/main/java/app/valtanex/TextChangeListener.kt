/*
 * One TextWatcher dispatches on kind to act on the object it was given. Kind 0 copies the text
 * into an options activity, kind 2 revalidates a masked input, and kind 3 drives a PIN entry view
 * from onTextChanged. Any other kind regroups an odometer input. Each branch casts ref with `as`,
 * so a ref that does not match its kind throws ClassCastException.
 */
package app.valtanex

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import app.sheet.MaintenanceDetailSheet
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.PinConfirmView
import br.com.jalravo.bhz.R

class TextChangeListener(ref: KeyEvent.Callback, kind: Int): TextWatcher {

  val ref: KeyEvent.Callback
  val kind: Int

  init {
    this.ref = ref
    this.kind = kind
  }

  override fun afterTextChanged(editable: Editable) {
    when (kind) {
      0 -> {
        val text = ref as ValtaNexOptionsActivity
        text.otherLabel = editable.toString()
      }
      2 -> {
        val editText = ref as FormMaskedInputView
        editText.validate()
      }
      // the pin listener reacts in onTextChanged only
      3 -> {
      }
      else -> {
        val dateMaskHelper = ref as MaintenanceDetailSheet
        val date = dateMaskHelper.binding
        // The watcher detaches itself before setText so its own edit does not re-enter
        // afterTextChanged. It is re-attached below even when formatting throws
        // NumberFormatException.
        date.odometerInput.removeTextChangedListener(this)
        try {
          // Dots are stripped so formatCode regroups from plain digits. Empty text stays empty
          // without calling formatCode.
          val `val` = editable.toString().replace("\\.".toRegex(), "")
          val text = if (`val`.length == 0) "" else MaintenanceDetailSheet.formatCode(dateMaskHelper, `val`)
          date.odometerInput.setText(text)
          // The caret is moved to the end of the reformatted text, because setText would otherwise
          // leave it elsewhere.
          val position = if (!date.odometerInput.getText().isNullOrEmpty()) date.odometerInput.getText()?.length else 0
          if (position != null) {
            date.odometerInput.setSelection(position)
          }
        } catch (e: NumberFormatException) {
          e.printStackTrace()
        }
        date.odometerInput.addTextChangedListener(this)
      }
    }
  }

  override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    when (kind) {
      // kind 1 was material SearchView's own clear-button watcher; the library has its own
      3 -> {
        val pinView = ref as PinConfirmView
        val digitViews = pinView.pinViews
        val handler = pinView.handler
        // Every change cancels the pending reset, which is posted again only after a new digit is
        // accepted.
        handler.removeCallbacks(pinView.resetRunnable)
        pinView.binding.message.setTextColor(pinView.getContext().getColor(R.color.colorAccent2))
        pinView.binding.message.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // count is the index of the last character, for example 3 typed characters give count 2,
        // or -1 when empty.
        pinView.count = sequence.length - 1
        if (sequence.length < 1) {
          pinView.digits[0] = (0).toChar()
          digitViews[0].text = ""
          return
        }
        // before == 0 means characters were added: the last one fills slot count, and the fourth
        // digit (count 3) triggers verifyPin.
        if (before == 0 && pinView.enabled) {
          pinView.count = sequence.length - 1
          digitViews[pinView.count].text = sequence[pinView.count].toString()
          pinView.digits[pinView.count] = sequence[pinView.count]
          handler.postDelayed(pinView.resetRunnable, 200)
          if (pinView.enabled && pinView.count >= 3) {
            pinView.verifyPin()
          }
          return
        }
        // A one-character deletion clears the slot at the new length, for example slot 3 when 3
        // characters remain.
        if (before == 1) {
          pinView.enabled = true
          digitViews[sequence.length].text = ""
        }
      }
    }
  }
}
