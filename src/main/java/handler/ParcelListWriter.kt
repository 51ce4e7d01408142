package handler

import android.app.Activity
import android.content.Intent
import android.view.View
import adapters.DateHeaderItem
import adapters.ItemClickListener
import adapters.ItemRemovedListener
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlGasStationListActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.model.GasStationBrand

/**
 * Clicks of the gas station list. A station row puts the chosen brand ("gasStationBrand") and,
 * for a nearby station, its business card ("gasStation") in the flow's bundle; a single-shot list
 * returns the bundle as its result, otherwise the summary screen opens with it. The footer (shown
 * when the list is not location based) asks for location so nearby stations can be listed.
 */
class ParcelListWriter(private val activity: FuelControlGasStationListActivity) :
    ItemClickListener, ItemRemovedListener {

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val brand = item as? GasStationBrand ?: return
        val bundle = activity.requestBundle ?: return
        bundle.putParcelable("gasStationBrand", brand)
        // The nearby list is built from business cards, each lending its brand to a row.
        val card = activity.businessCards?.firstOrNull { it?.gasStationBrand === brand }
        if (card != null) {
            bundle.putParcelable("gasStation", card)
        }
        if (activity.singleShot) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("bundle", bundle))
            activity.finish()
            activity.transitionFromLeft()
        } else {
            val intent = Intent(activity, FuelControlResumeActivity::class.java)
            intent.putExtra("bundle", bundle)
            activity.startActivity(intent)
            activity.transitionFromRight()
        }
    }

    override fun onItemRemoved(view: View, item: DateHeaderItem, position: Int) {
        if (activity.ensureLocationEnabled(true)) {
            activity.requestLocationPermission()
        }
    }
}
