package media.seek

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets listener of views that pad themselves for the system bars (kind 25: the vehicle
 * selection sheet, which adds the status bar height as top padding itself). The insets are
 * consumed so the view's own fitting does not pad it a second time.
 */
class InsetsListener(private val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }
}
