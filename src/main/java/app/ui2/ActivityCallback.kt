/*
 * Handles the list taps and the promotion refresh for the activation screen, and writes every
 * result back into the shared ActivationActivityBase. In the two-argument click, actionType
 * chooses the list: 1 means zone types and any other value means schedule dates. The
 * three-argument click checks activity.isZoneTypeOnly instead. refresh looks up the promotion
 * sheet config and gives it to the activity and to any confirm sheet that already exists.
 */
package app.ui2

import adapters.ItemClickListener as OptionClickListener
import app.analytics.AnalyticsTracker
import app.support.CityProvider
import app.util.messages.ItemClickListener as OnItemClickListener
import android.os.Bundle
import android.view.View
import br.com.dormerix.zonaazul.model.ScheduleDate
import br.com.dormerix.zonaazul.model.ZoneType
import br.com.dormerix.zonaazul.model.promotion.BottomSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import com.google.gson.Gson
import org.json.JSONObject
import java.util.Locale

class ActivityCallback(val activity: ActivationActivityBase, val actionType: Int) : br.com.dormerix.zonaazul.utils.Refreshable,
    OnItemClickListener, OptionClickListener {
    override fun onItemClick(view: View, item: br.com.dormerix.zonaazul.model.Comparable) {
        when (actionType) {
            1 -> {
                // Zone type click callback
                    val type: ZoneType = item as ZoneType
                    val bundle = Bundle()
                    bundle.putString("zonetype", type.name)
                    AnalyticsTracker.from(activity).logBundle(bundle, "select_zonetype")
                    // Both zone type fields are set before selectZoneType is called. The cast
                    // above throws ClassCastException if the tapped item is not a ZoneType.
                    activity.userSelectedZoneType = type
                    activity.selectedZoneType = type
                    activity.selectZoneType(type)
            }
            else -> {
                // Schedule date click callback
                    val date: ScheduleDate = item as ScheduleDate
                    // The flag is raised before selectSchedule runs, and it is never cleared here.
                    activity.scheduleSelected = true
                    activity.selectSchedule(date)
                }
        }
    }

    override fun refresh() {
        // Loads the promotion bottom sheet, preferring the region-specific configuration
                var country: String = CityProvider.getCityCode()
                // The city code is lowercased with Locale.ROOT to build the regional key, so a
                // code "ABC" gives "gpay_promotion_bottom_sheet_abc".
                val s = country.lowercase(Locale.ROOT)
                val object1: JSONObject? =
                    AppUtils.getConfigJson("gpay_promotion_bottom_sheet_$s")
                var response: JSONObject? = object1
                // The generic key is tried only when the regional lookup returns null. An empty
                // regional object is kept, the length check then skips it, and no promotion is
                // set.
                if (object1 == null) response =
                    AppUtils.getConfigJson("gpay_promotion_bottom_sheet")
                if (response != null && response.length() > 0) {
                    val bottomSheetPromotion: BottomSheet = Gson().fromJson<BottomSheet>(
                        response.toString(),
                        BottomSheet::class.java
                    )
                    activity.promotionSheet = bottomSheetPromotion
                    // If a confirm sheet already exists, it gets the new promotion and its binding
                    // is updated. Otherwise only promotionSheet is stored.
                    if (activity.confirmSheet != null) {
                        activity.confirmSheet!!.promotion = bottomSheetPromotion
                        activity.confirmSheet!!.binding.setBottomSheet(bottomSheetPromotion)
                    }
                }
    }


    override fun onItemClick(view: View, item: Any?, position: Int) {
        // Zone type selection callback: in ZoneTypeOnly mode the list holds the zone types and a
        // tap selects one; otherwise it holds the quantity options of the selected zone type.
        val type: ZoneType? = item as ZoneType?
        if (activity.isZoneTypeOnly) {
            activity.userSelectedZoneType = type
            activity.selectedZoneType = type
            activity.selectZoneType(type)
        } else {
            activity.selectedOption = type
            activity.setSelectedIndex(position)
            activity.factorAdapter?.notifyDataSetChanged()
            activity.updateConfirmButton()
        }
        val bundle = Bundle()
        // A null item makes the cast give null, and the logged option is then the string "null".
        bundle.putString("option", type?.factor.toString())
        AnalyticsTracker.from(activity).logBundle(bundle, "select_option")
    }
}
