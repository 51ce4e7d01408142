package app.ui2

import adapter.OnItemClickListener
import android.os.Bundle
import android.view.View
import br.com.dormerix.zonaazul.model.ScheduleDate
import br.com.dormerix.zonaazul.model.ZoneType
import br.com.dormerix.zonaazul.model.promotion.BottomSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import com.google.gson.Gson
import common.AnalyticsHelper
import org.json.JSONObject
import selector.OnOptionSelectedListener
import store.RegionStore
import java.util.Locale

/**
 * One callback object serves three interfaces. In onItemClick, actionType 1 means zone type items
 * and any other value means schedule dates, so a wrong item class throws ClassCastException.
 */
class ActivityCallback(val activity: ZoneActivationScreen, val actionType: Int) : br.com.dormerix.zonaazul.utils.Refreshable,
    OnItemClickListener, OnOptionSelectedListener {
    override fun onItemClick(view: View, item: br.com.dormerix.zonaazul.model.Comparable) {
        when (actionType) {
            1 -> {
                // Zone type click callback
                    val type: ZoneType = item as ZoneType
                    val bundle = Bundle()
                    bundle.putString("zonetype", type.name)
                    AnalyticsHelper.getInstance(activity).logEvent(bundle, "select_zonetype")
                    activity.zoneTypeSelected = true
                    activity.selectedZoneType = type
                    activity.selectZoneType(type)
            }
            else -> {
                // Schedule date click callback
                    val date: ScheduleDate = item as ScheduleDate
                    activity.scheduleSelected = true
                    activity.selectScheduleDate(date)
                }
        }
    }

    override fun refresh() {
        // Loads the promotion bottom sheet, preferring the region-specific configuration
                var country: String = RegionStore.getRegionCode()
                // The region code is lowercased to build the key, so region "BR" looks up
                // gpay_promotion_bottom_sheet_br.
                val s = country.lowercase(Locale.getDefault())
                val object1: JSONObject? =
                    AppUtils.getJsonConfig("gpay_promotion_bottom_sheet_$s")
                var response: JSONObject? = object1
                // The generic key is used only when the region-specific config is missing. An
                // empty object counts as present and blocks the fallback, and then nothing is
                // applied.
                if (object1 == null) response =
                    AppUtils.getJsonConfig("gpay_promotion_bottom_sheet")
                if (response != null && response.length() > 0) {
                    val bottomSheetPromotion: BottomSheet = Gson().fromJson<BottomSheet>(
                        response.toString(),
                        BottomSheet::class.java
                    )
                    activity.promotionBottomSheet = bottomSheetPromotion
                    // If the panel is not created yet, the sheet is only stored on the activity,
                    // presumably for the panel to read when it appears.
                    if (activity.promotionPanel != null) {
                        activity.promotionPanel!!.bottomSheet = bottomSheetPromotion
                        activity.promotionPanel!!.binding.setBottomSheet(bottomSheetPromotion)
                    }
                }
    }


    override fun onOptionSelected(view: View, item: Any, position: Int) {
        // Zone type selection callback
        val type: ZoneType? = item as ZoneType?
        if (activity.directSelection) {
            activity.zoneTypeSelected = true
            activity.selectedZoneType = type
            activity.selectZoneType(type)
        } else {
            activity.pendingZoneType = type
            activity.optionsSelector().setSelectedPosition(position)
            activity.zoneTypeAdapter?.notifyDataSetChanged()
            activity.refreshZoneOptions()
        }
        val bundle = Bundle()
        // A null type logs the string "null" as the option.
        bundle.putString("option", type?.factor.toString())
        AnalyticsHelper.getInstance(activity).logEvent(bundle, "select_option")
    }
}
