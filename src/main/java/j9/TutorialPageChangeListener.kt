package j9

import androidx.viewpager.widget.ViewPager
import br.com.dormerix.zonaazul.activity.FuelingHelpActivity

/**
 * Follows the pages of the fueling help: keeps the activity's currentPage on the selected page.
 * layouts is the adapter's array, one entry per page.
 */
class TutorialPageChangeListener(
    private val activity: FuelingHelpActivity,
    private val layouts: IntArray,
    private val kind: Int,
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        if (position in layouts.indices) activity.currentPage = position
    }
}
