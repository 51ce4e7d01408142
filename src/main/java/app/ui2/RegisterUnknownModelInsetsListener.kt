package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.h2_2
import app.util.messages.ValueCallback2
import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity
import br.com.jalravo.bhz.R

/**
 * Acts as both the text-input callback and the window insets listener for this screen.
 */
class RegisterUnknownModelInsetsListener(private val activity: RegisterUnknownModelActivity) :
    OnApplyWindowInsetsListener, ValueCallback2 {
    override fun onValue(value: String?, key: Int, type: String?, isSevere: Boolean) {
        // Only values keyed by input_text are kept. Other keys are ignored.
        if (key == R.id.input_text) activity.unknownVehicle = value
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeVisible = insets.isVisible(h2_2.c())
        val keyboardHeight = insets.getInsets(h2_2.c()).bottom
        val navigationBars = insets.getInsets(h2_2.f())

        val layoutParams =
            activity.binding.submit.layoutParams as ViewGroup.MarginLayoutParams
        // The submit button's bottom margin follows the bottom edge of the first inset type while
        // it is visible, and of the second otherwise.
        layoutParams.bottomMargin = if (imeVisible) {
            keyboardHeight
        } else {
            navigationBars.bottom
        }
        activity.binding.submit.layoutParams = layoutParams
        // The insets are returned unchanged, so later listeners and children still receive them.
        return insets
    }
}
