package j9

import android.view.View
import br.com.dormerix.zonaazul.activity.FuelingHelpActivity

/**
 * Buttons of the fueling help: 0 (next) moves to the following page and closes the help after
 * the last one, 1 (skip) closes it at once, 2 (back) returns to the previous page.
 */
class TutorialButtonListener(private val activity: FuelingHelpActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val pager = activity.lockableViewPager
        val count = pager.adapter?.count ?: 0
        when (kind) {
            0 -> if (pager.currentItem < count - 1) pager.currentItem = pager.currentItem + 1 else activity.onBackPressed()
            1 -> activity.onBackPressed()
            else -> if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
        }
    }
}
