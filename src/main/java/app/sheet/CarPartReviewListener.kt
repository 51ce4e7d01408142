/*
 * Handles two events for a MaintenanceDetailSheet host: window insets and clicks on rows of its
 * car-part review list, reading and changing the host's binding, items, selectedReview, adapter
 * and carPartSheet. Insets decide whether the bottom bar shows and how much bottom padding the
 * scroll content gets. Row clicks are ignored while host.locked is true. Otherwise the host form
 * is reset first, then the click either opens carPartSheet for that review or toggles the review's
 * selection.
 */
package app.sheet

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import adapters.ItemClickListener
import br.com.dormerix.zonaazul.model.CarPartReview
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class CarPartReviewListener(val host: MaintenanceDetailSheet) : OnApplyWindowInsetsListener, ItemClickListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val isKeyboardShowing = insets.isVisible(WindowInsetsCompat.Type.ime())
        val values = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        host.binding.bottomBar.visibility = if (isKeyboardShowing) View.GONE else View.VISIBLE
        // The padding is zero while the keyboard is visible, and otherwise the system-bar bottom
        // inset plus 100dp; for example, a 48px inset at density 3 gives 48 + 300 = 348px.
        val keyboardHeight = if (isKeyboardShowing) 0 else values.bottom + AppUtils.dpToPx(100f).toInt()
        host.binding.scrollContent.setPadding(0, 0, 0, keyboardHeight)

        return insets
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val review = item as CarPartReview?
        val screen = host
        if (!screen.locked) {
            val sheet = screen.carPartSheet
            screen.resetForm()
            if (view.id == R.id.detail) {
                sheet.carPartReview = review
                sheet.position = position
                sheet.show()
            } else {
                // The row is found by matching id rather than by instance, so a null review
                // matches the first item whose id is also null.
                var current = screen.items?.firstOrNull { it?.id == review?.id }
                // selectedReview is cleared before the toggle, so afterwards it holds the clicked
                // review only if that review is now selected, and null otherwise; the selected
                // flags of other items are left as they are.
                screen.selectedReview = null
                current?.apply {
                    selected = !selected!!
                    if (selected == true) {
                        screen.selectedReview = this
                    }
                }
                screen.adapter?.run {
                    // Only the clicked row is redrawn, which is enough to show its own selection
                    // change.
                    notifyItemChanged(position)
                }
            }
        }
    }
}
