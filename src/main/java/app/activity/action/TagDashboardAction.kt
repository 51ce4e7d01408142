/*
 * Maps an integer kind to one action on the tag dashboard screen, run when invoked as a
 * no-argument function: build a view-model factory, go back, show the vehicle bottom sheet, or
 * open the how-it-works web page.
 */
package app.activity.action

import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

import app.insurer.assistance.ActivityViewModelFactory
import app.analytics.AnalyticsTracker

class TagDashboardAction(private val activity: TagDashboardActivity, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        // Every branch yields a value so the when can be the Any result; the sheet and web-view
        // branches return Unit explicitly.
        return when (kind) {
            0 -> ActivityViewModelFactory(activity, 10)

            1 -> activity.onBackPressedDispatcher.onBackPressed()

            2 -> {
                activity.vehicleBottomSheet?.show()
                Unit
            }

            3 -> {
                val windowTitle = AnalyticsTracker.getString(null, R.string.screen_toll_tag_how_it_works, activity)
                activity.openWebView(null, AppUtils.getConfigString("tag_about_url"), windowTitle, null, true)
                Unit
            }

            else -> {
                activity.vehicleBottomSheet?.show()
                Unit
            }
        }
    }
}
