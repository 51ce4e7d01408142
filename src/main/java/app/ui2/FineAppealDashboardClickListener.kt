package app.ui2

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.FineAppealBarrierActivity
import br.com.dormerix.zonaazul.activity.FineAppealDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity

// FineAppealDashboardActivity's click handlers:
//   kind 0 -> opens help for FINE_APPEAL.
//   else   -> starts the fine appeal flow for the current vehicle, through
//             FineAppealBarrierActivity when the dashboard asks for terms on add,
//             otherwise straight to FineAppealVehicleActivity.
class FineAppealDashboardClickListener(
    private val activity: FineAppealDashboardActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            activity.openHelp("FINE_APPEAL", null)
            return
        }

        val dashboard = activity.fineAppealDashboard
        if (dashboard?.getShowTermsOnAdd() == true) {
            val intent = Intent(activity, FineAppealBarrierActivity::class.java)
            intent.putExtra("VEHICLE_EXTRA", activity.sessionData)
            intent.putExtra("fineAppealDashboard", activity.fineAppealDashboard)
            activity.startActivityForResult(intent, 0)
            activity.transitionFromTop()
        } else {
            val intent = Intent(activity, FineAppealVehicleActivity::class.java)
            intent.putExtra("VEHICLE_EXTRA", activity.sessionData)
            intent.putExtra("fineAppealDashboard", activity.fineAppealDashboard)
            activity.startActivity(intent)
            activity.transitionFromRight()
        }
    }
}
