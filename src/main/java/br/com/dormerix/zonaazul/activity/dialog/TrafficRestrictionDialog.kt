package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonBinding
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.TrafficRestrictionStatusHelper
import br.com.jalravo.bhz.R

/**
 * Alert shown by the traffic restriction screen when the chosen vehicle has the restriction alert
 * on. The caller passes the vehicle as "VEHICLE_EXTRA" inside the "BUNDLE_VEHICLE_EXTRA" bundle;
 * the message is today's restriction status for it, and the button closes the dialog.
 */
class TrafficRestrictionDialog : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ButtonBinding>(this, R.layout.dialog_traffic_restriction)
        val vehicle = intent.getBundleExtra("BUNDLE_VEHICLE_EXTRA")?.getParcelable<Vehicle>("VEHICLE_EXTRA")
        binding.setLabel(TrafficRestrictionStatusHelper.getStatus(this, vehicle))
        binding.button.setOnClickListener(ViewClickHandler(this, 16))
    }
}
