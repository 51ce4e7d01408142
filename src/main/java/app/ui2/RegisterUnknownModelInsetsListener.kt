/*
 * Keeps the submit button clear of the keyboard or the navigation bar by setting its bottom margin
 * from window insets. It also stores text from the input field as the unknown vehicle value.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.messages.MaskedInputCallback
import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity
import br.com.jalravo.bhz.R

class RegisterUnknownModelInsetsListener(private val activity: RegisterUnknownModelActivity) :
    OnApplyWindowInsetsListener, MaskedInputCallback {
    override fun onValue(value: String?, key: Int, type: String?, isSevere: Boolean) {
        // Values from any other input key are ignored.
        if (key == R.id.input_text) activity.unknownVehicle = value
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        val layoutParams =
            activity.binding.submitButton.layoutParams as ViewGroup.MarginLayoutParams
        // The keyboard inset replaces the navigation-bar inset rather than adding to it. The
        // insets are returned unchanged, so other views can still apply them.
        layoutParams.bottomMargin = if (imeVisible) {
            keyboardHeight
        } else {
            navigationBars.bottom
        }
        activity.binding.submitButton.layoutParams = layoutParams
        return insets
    }
}
