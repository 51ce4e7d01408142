/*
 * Keeps the OTP screen's primary button in step with the screen's clicks, input and keyboard. A
 * click requests a code only while the button is enabled. A change to the phone input re-enables
 * the button from codeInput's validity. Keyboard insets show the button just above the keyboard or
 * remove it from the layout.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.messages.MaskedInputCallback
import app.util.messages.ViewCallback
import br.com.dormerix.zonaazul.activity.OTPRequestCodeActivity
import br.com.jalravo.bhz.R

class OtpRequestListener(val activity: OTPRequestCodeActivity) : MaskedInputCallback, ViewCallback, OnApplyWindowInsetsListener {

    override fun onViewClicked(view: View?) {
        if (this.activity.binding.primaryButton.isEnabled) {
            this.activity.requestOtp()
        }
    }

    override fun onValue(key: String?, id: Int, value: String?, valid: Boolean) {
        if (id == R.id.input_phone) {
            // Enablement comes from codeInput rather than the valid argument, and a null codeInput
            // disables the button.
            this.activity.binding.primaryButton.isEnabled = this.activity.codeInput?.valid ?: false
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // 0 is View.VISIBLE and 8 is View.GONE, so the button is laid out only while the keyboard
        // is open.
        this.activity.binding.primaryButton.visibility = if (visible) 0 else 8
        val submit = this.activity.binding.primaryButton
        val margin = submit.layoutParams as ViewGroup.MarginLayoutParams
        // For a 300 px keyboard inset, the button sits 300 px above the bottom; with the keyboard
        // closed, the margin is 0.
        margin.bottomMargin = if (visible) ime.bottom else 0
        // Assigning the params back makes the view lay out again with the new margin.
        submit.layoutParams = margin
        // The insets are returned unconsumed, so the view's children and later listeners still
        // receive them.
        return insets
    }
}
