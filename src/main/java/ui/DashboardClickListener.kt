package ui

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.FineAppealBarrierActivity
import br.com.dormerix.zonaazul.activity.FineAppealDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity

/**
 * Clicks of the fine appeal dashboard: 0 is the toolbar help button, which opens the fine appeal
 * help; any other kind is the add button, which starts a new appeal with the screen's vehicle and
 * dashboard, through the terms barrier when the dashboard asks for the terms on every new appeal.
 */
class DashboardClickListener(private val activity: FineAppealDashboardActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.openHelpCenter("FINE_APPEAL", null)
            else -> {
                // The terms barrier comes first when the dashboard asks for it on every new appeal.
                if (activity.dashboard?.showTermsOnAdd == true) {
                    val intent = Intent(activity, FineAppealBarrierActivity::class.java)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    intent.putExtra("fineAppealDashboard", activity.dashboard)
                    activity.startActivityForResult(intent, 1)
                    activity.transitionFromTop()
                } else {
                    val intent = Intent(activity, FineAppealVehicleActivity::class.java)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    intent.putExtra("fineAppealDashboard", activity.dashboard)
                    activity.startActivity(intent)
                    activity.transitionFromRight()
                }
            }
        }
    }
}
