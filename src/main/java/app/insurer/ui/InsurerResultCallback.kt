package app.insurer.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import adapters.ItemClickListener
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleYearActivity

/**
 * A model tapped in the vehicle model search opens the year picker with that model and the combo
 * id; the picked vehicle comes back through the search screen's vehicleResultLauncher.
 */
class InsurerResultCallback(private val activity: InsurerQuoteSearchVehicleModelActivity) : ItemClickListener {

    override fun onItemClick(view: View, item: Any?, position: Int) {
        // The year screen reads the tapped model (a FipeVehicleModel) under VEHICLE_EXTRA.
        val model = item as Parcelable? ?: return
        activity.hideKeyboard()
        val intent = Intent(activity, InsurerQuoteVehicleYearActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", model)
        intent.putExtra("comboId", activity.comboId)
        activity.vehicleResultLauncher.launch(intent)
        activity.transitionFromRight()
    }
}
