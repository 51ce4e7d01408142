package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.sheet.OdometerBottomSheet

/**
 * Window insets of a sheet's footer. Kind 6 (the odometer sheet, the only kind): the footer sits
 * above the keyboard while it is visible and above the navigation bar otherwise.
 */
class InsetsListener(private val target: Any, private val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sheet = target as OdometerBottomSheet
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val bottom = if (imeVisible) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        else insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val footer = sheet.binding.footerLayout
        val layoutParams = footer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottom
        // The params are assigned again so the new margin takes effect.
        footer.layoutParams = layoutParams
        // Returned unconsumed so other listeners still receive them.
        return insets
    }
}
