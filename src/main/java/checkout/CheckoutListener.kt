package checkout

import adapters.DateHeaderItem
import adapters.ItemClickListener
import adapters.ItemRemovedListener
import android.view.View
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity
import br.com.jalravo.bhz.R

/**
 * Clicks of the CRLV checkout list: a debit row is tracked and opens (or closes) its debits;
 * the disclaimer's learn-more button opens the CRLV help.
 */
class CheckoutListener(val activity: VehicleCRLVCheckoutActivity) : ItemClickListener, ItemRemovedListener {

    override fun onItemClick(view: View, item: Any?, position: Int) {
        AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, activity.screenName, "click", "debit", null, false)
        activity.selectedTaxes = if (activity.selectedTaxes?.contains(item) == true) null else listOfNotNull(item)
        activity.adapter?.refresh()
    }

    override fun onItemRemoved(v: View, item: DateHeaderItem, position: Int) {
        if (v.id == R.id.learn_more_button) {
            activity.openHelpCenter("CRLV", null)
        }
    }
}
