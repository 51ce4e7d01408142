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
 * the message tells today's restriction status for it in words, and the button closes the dialog.
 */
class TrafficRestrictionDialog : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ButtonBinding>(this, R.layout.dialog_traffic_restriction)
        val vehicle = intent.getBundleExtra("BUNDLE_VEHICLE_EXTRA")?.getParcelable<Vehicle>("VEHICLE_EXTRA")
        val plates = TrafficRestrictionStatusHelper.getTodayWeekDay()?.finalPlate ?: ""
        binding.setLabel(when (TrafficRestrictionStatusHelper.getStatus(this, vehicle)) {
            "SUSPENDED" -> getString(R.string.home_traffic_restriction_suspended_subtitle)
            "INACTIVE" -> getString(R.string.home_traffic_restriction_inactive_subtitle)
            "TODAY_ACTIVE", "TODAY_ACTIVE_EARLY" -> getString(R.string.home_traffic_restriction_active_subtitle, plates)
            else -> getString(R.string.home_traffic_restriction_subtitle, plates)
        })
        binding.button.setOnClickListener(ViewClickHandler(this, 16))
    }
}
