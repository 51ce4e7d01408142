/*
 * Serves the password sheet in two roles. As a masked-input callback, it enables the confirm
 * button once the password is long enough. As a window-insets listener, it keeps the confirm
 * holder above the keyboard or navigation bar and slides the confirm button in or out.
 */
package app.sheet

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util.messages.MaskedInputCallback
import br.com.jalravo.bhz.R

class InsetsListener(private val host: PasswordBottomSheet) : MaskedInputCallback, OnApplyWindowInsetsListener {
    override fun onValue(value: String?, viewId: Int, rawValue: String?, flag: Boolean) {
        when (viewId) {
            // A length of 1 leaves the button disabled and 2 enables it; null text counts as 0.
            R.id.input_password -> host.binding.confirmButton.setEnabled((host.passwordInput?.text?.length ?: 0) > 1)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        val confirmHolder = host.binding.confirmHolder
        val confirmButton = host.binding.confirmButton

        val layoutParams = confirmHolder.layoutParams as ViewGroup.MarginLayoutParams

        val keyboardHeight = imeInsets.bottom
        val navBarHeight = navInsets.bottom
        // The margin follows whichever inset is showing, so the holder sits on top of the keyboard
        // or, when the keyboard is hidden, on top of the navigation bar.
        val heightToAnimate = if (imeVisible) {
            keyboardHeight
        } else {
            navBarHeight
        }

        layoutParams.bottomMargin = heightToAnimate
        confirmHolder.layoutParams = layoutParams // need re-set

        // When the keyboard hides, the button moves down by its own height and fades out over 200
        // ms; when it shows, the button returns to offset 0 and full opacity.
        confirmButton.animate()
            .translationY(if (imeVisible) 0f else confirmButton.height.toFloat())
            .alpha(if (imeVisible) 1.0f else 0.0f)
            .setDuration(200)
            .start()
        // The insets are returned unchanged.
        return insets
    }
}
