/*
 * Keeps the registration screen's footer above the keyboard or navigation bar, and lets a tap on
 * the summary list rewind the questionnaire. A tap drops every summary item from the tapped
 * position onward and points currentQuestion and the pager back at that question. A tap before
 * stepOffset closes the screen instead.
 */
package y9

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlRegisterActivity
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.utils.AppUtils
import adapters.ItemClickListener

class FuelControlRegisterListener(
    private val activity: FuelControlRegisterActivity
) : OnApplyWindowInsetsListener, ItemClickListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // When the keyboard (IME) inset is visible, the submit button sits above that
        // inset's bottom size. Otherwise it falls back to the navigation bar height.
        val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val navigationBarHeight = AppUtils.getNavigationBarHeight(activity)
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        with(activity.binding) {
            footerLayout.run {
                // The margin is set and then the params are assigned back, which makes the footer
                // lay itself out again.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (isVisible) bottomInset else navigationBarHeight
                layoutParams = params
            }
        }
        // The insets are returned unconsumed, so they still reach other listeners.
        return insets
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val fuelType = item as FuelType
        with(activity) {
            val start = stepOffset
            val i = position - start
            // A position before stepOffset has no question behind it, so the tap leaves the
            // screen.
            if (i < 0) {
                finish()
                applyCloseTransition()
            } else {
                // Trims the list from its end back to the tapped position: with 5 items and a tap
                // on position 3, indices 4 and 3 are removed, leaving 3.
                if (!selectedItems.isNullOrEmpty() && position <= selectedItems!!.size - 1) {
                    for (i in selectedItems!!.size - 1 downTo position) {
                        selectedItems?.removeAt(i)
                    }
                }
                selectedItemsAdapter?.setItems(selectedItems)
                // Position 3 with a stepOffset of 2 reopens question 1, and the page is set back
                // to 3.
                currentQuestion = i
                binding.setCurrentPage(start + i)
                lockableViewPager.setCurrentItem(currentQuestion, true)

            }
        }
    }

}
