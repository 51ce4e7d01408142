package ui

import android.app.Activity
import app.util.messages.DismissCallback
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity

/**
 * Closes the micro insurance screen once the purchase confirmation is dismissed, handing RESULT_OK
 * and the order back to the caller.
 */
class MicroInsuranceDismissListener(
    private val activity: MicroInsuranceActivity,
    private val kind: Int
) : DismissCallback {

    override fun onDismiss() {
        activity.onRequestFinished()
        activity.intent.putExtra("order", activity.order)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }
}
