/*
 * Handles taps on the vehicle fines list for VehicleFinesActivity, treating each item as a
 * TaxDebitInfo. A tap either toggles the screen-wide grouped-expansion flag, toggles the selection
 * of one debit on a checkbox tap, or opens the detail screen. State is shared through the
 * activity's fields for expansion, the selected debit, the debit list and the selection adapter.
 */
package app.ui2

import adapters.DateHeaderItem
import adapters.ItemClickListener
import adapters.ItemRemovedListener
import android.content.Intent
import android.util.Log
import android.view.View
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.VehicleFinesActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.jalravo.bhz.R

class VehicleFinesListener(val activity: VehicleFinesActivity) : ItemRemovedListener, ItemClickListener {

    override fun onItemRemoved(v: View, item: DateHeaderItem, position: Int) {
        // Only a tap on learn_more_button does anything; it opens the help center on the fines
        // topic.
        when (v?.id) {
            R.id.learn_more_button -> {
                activity.openHelpCenter("FINES", null)
            }
        }
    }

    override fun onItemClick(v: View, item: Any?, position: Int) {
        // A null item passes the cast; an item of another type throws.
        val taxDebitInfo = item as TaxDebitInfo?

        // Items with grouped debits expand or collapse instead of opening the detail
        if (v.id != R.id.bottom && taxDebitInfo?.grouped?.isEmpty() == false ||
            (v.id == R.id.block || v.id == R.id.grouped) && taxDebitInfo?.grouped?.isEmpty() == false) {
            // Any view except bottom on an item with grouped debits lands here, so the
            // block/grouped part of the condition adds nothing; the one flag is shared by all
            // rows, yet only the tapped row is refreshed.
            activity.groupedExpanded = !activity.groupedExpanded
            activity.selectionAdapter?.refreshItem(position)
            return
        }

        // Logged only when referenceCode is non-null, before either the checkbox or the detail
        // path runs.
        taxDebitInfo?.referenceCode?.let {
            AnalyticsTracker.getInstance(activity).logAction(
                activity.screenTracker,
                activity.screenName,
                "click",
                it, null, false
            )
        }

        if (v.id == com.adyen.threeds2.R.id.checkbox) {
            // The matching debit is looked up by id in the activity's own list, and that object is
            // the one changed.
            val debitInfo: TaxDebitInfo? = activity.vehicleDebits?.debits?.firstOrNull { it.id == taxDebitInfo?.id }
            // Cleared first so it ends up set only when this tap selects the debit; the previously
            // selected debit's flag is not touched.
            activity.selectedDebitInfo = null

            Log.i("CHECKBOX>>", "selected:${debitInfo?.selected} - id:${debitInfo?.id} == itemId:${taxDebitInfo?.id} - position:$position")

            if (debitInfo != null) {
                // A debit with paymentEnabled false is forced to true and then toggled to false
                // below, so it never becomes selected: false, true, false.
                if (debitInfo.paymentEnabled == false) {
                    debitInfo.selected = true
                }
                // A null selected flag is left as null and not toggled.
                debitInfo.selected?.let {
                    debitInfo.selected = !it

                    if (debitInfo.selected == true) {
                        activity.selectedDebitInfo = debitInfo
                    }
                }
            }

            activity.selectionAdapter?.refreshItem(position)
            activity.checkSelected(false)
        } else {
            val intent = Intent(activity, VehicleFinesDetailActivity::class.java)
            intent.putExtra("taxDebitInfo", taxDebitInfo)
            // autoOpen is true only for the submit view on a debit with payment enabled; every
            // other tap opens the detail without it.
            val autoOpen = v.id == R.id.submit && taxDebitInfo?.paymentEnabled == true
            intent.putExtra("autoOpen", autoOpen)
            activity.startActivity(intent)
            activity.applyOpenTransition()
        }
    }
}
