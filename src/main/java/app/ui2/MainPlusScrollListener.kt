/*
 * On every scroll change, recomputes two view heights from the recycler's scroll position. Each
 * height shrinks linearly to 80% of its maximum at the end of the list.
 */
package app.ui2

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import br.com.dormerix.zonaazul.activity.MainPlusActivity

// Shrinks the header and the card as the list is scrolled.
class MainPlusScrollListener(
    private val activity: MainPlusActivity,
    private val maxViewHeight: Int,
    private val maxCardHeight: Int
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val y = activity.recycler?.computeVerticalScrollOffset() ?: 0
        val scrollExtent = activity.recycler?.computeVerticalScrollExtent() ?: 0
        val max = ((activity.recycler?.computeVerticalScrollRange() ?: 0) - scrollExtent).toFloat()
        // y/max runs from 0 at the top to 1 at the end, so the factor goes from 1 to 0.8. For
        // example, y=250 and max=1000 give 0.95. When max and y are both 0, the result is NaN and
        // is reset to 1.
        var scaleFactor = 1 - (y / max) * 0.2f
        if (scaleFactor.isNaN()) {
            scaleFactor = 1f
        }
        val height = (maxViewHeight * scaleFactor).toInt()

        // A view is resized only when the scroll distance exceeds half its maximum height, so
        // short lists keep full size.
        if (max > maxViewHeight / 2) {
            activity.selectCityLayout?.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                height
            )
        }
        val cardHeight = (maxCardHeight * scaleFactor).toInt()
        if (max > maxCardHeight / 2) {
            activity.binding3.signUpButton.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cardHeight
            )
        }
    }
}
