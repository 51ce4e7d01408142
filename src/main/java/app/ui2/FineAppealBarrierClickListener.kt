/*
 * Handles the clicks of the fine appeal terms barrier, with action choosing the button: 0 goes
 * back, 1 continues, 2 toggles acceptance, and any other value opens the terms page. Continuing
 * depends on termsAccepted, which within this listener only action 2 changes.
 */
package app.ui2

import android.content.Intent
import android.view.View
import app.util.messages.AlertDialogHelper
import br.com.dormerix.zonaazul.activity.FineAppealBarrierActivity
import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.jalravo.bhz.R

class FineAppealBarrierClickListener(private val activity: FineAppealBarrierActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view : View?) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> if (!activity.termsAccepted) {
                // Without acceptance, a timed warning with the terms-of-use title is shown and the
                // screen stays put.
                AlertDialogHelper.from(activity).showTimedMessage(
                    activity.getString(R.string.global_terms_of_use),
                    activity.getString(R.string.form_alert_terms_fine_appeal),
                    1L,
                    "WARNING")
            } else {
                // Passes on the vehicle and dashboard this screen received, then finishes itself,
                // so going back from the vehicle screen skips the barrier.
                val barrierIntent = Intent(activity, FineAppealVehicleActivity::class.java)
                barrierIntent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                barrierIntent.putExtra("fineAppealDashboard", activity.fineAppealDashboard)
                activity.startActivity(barrierIntent)
                activity.animateForward()
                activity.finishAfterTransition()
            }
            2 -> {
                // The flag and the binding are updated together so the view matches what action 1
                // checks.
                activity.termsAccepted = !activity.termsAccepted
                activity.binding.setTermsAccepted(activity.termsAccepted)
            }
            else -> {
                val termsIntent = Intent(activity, WebViewActivity::class.java)
                // A WebViewActivity already on top is reused; the url extra is null when the
                // dashboard or its terms are missing.
                termsIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                termsIntent.putExtra("url", activity.fineAppealDashboard?.terms?.url)
                activity.startActivity(termsIntent)
                activity.animateForward()
            }
        }
    }
}
