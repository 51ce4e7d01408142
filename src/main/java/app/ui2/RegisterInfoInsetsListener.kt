/*
 * Handles two kinds of event on the registration info screen. Masked input changes enable the
 * submit button and switch the document mask by input length. Inset changes show the submit button
 * only while the keyboard is visible and raise it by the keyboard height.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.messages.MaskedInputCallback
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.jalravo.bhz.R

class RegisterInfoInsetsListener(
    private val activity: RegisterInfoActivity,
) : MaskedInputCallback,
    OnApplyWindowInsetsListener {
    override fun onValue(
        value1: String?,
        value2: Int,
        value3: String?,
        value4: Boolean,
    ) {
        // Only the main input field is handled, and value4 decides whether submit is enabled.
        if (value2 == R.id.input_text) {
            val binding = activity.binding
            binding.submitButton.isEnabled = value4
            if (activity.isCPF) {
                // Values of up to 11 characters use the first mask and longer ones the second. The
                // mask is replaced only when one is already set and it differs.
                val mask = if (value1 == null || value1.length <= 11) "###.###.###-###" else "##.###.###/####-##"
                val inputText = activity.inputText
                if (inputText.mask != null &&
                    inputText.mask != mask
                ) {
                    inputText.setMask(mask)
                }
                inputText.text
            } else {
                activity.inputText.text
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val i = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val binding = activity.binding
        binding.submitButton.visibility = if (imeVisible) View.VISIBLE else View.GONE
        val submit = binding.submitButton
        val marginParams = submit.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin equals the keyboard inset in pixels, so an 800 px keyboard gives an
        // 800 px margin; it is 0 when the keyboard is hidden.
        marginParams.bottomMargin = if (imeVisible) i else 0
        submit.layoutParams = marginParams
        return windowInsets
    }
}
