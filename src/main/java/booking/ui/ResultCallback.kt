package booking.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.events.LongStringPair
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import org.greenrobot.eventbus.EventBus

/**
 * Result of a screen opened through an activity result launcher; kind picks the owning screen.
 * Kind 24: VehicleIpvaReceiptActivity's send-mail screen. On RESULT_OK the receipt of the order is
 * sent to the email that screen returns: the request is kept in the activity's binding field, so
 * the activity's IpvaReceiptResentEvent / IpvaReceiptResendFailure handlers can match the reply, and posted with the
 * loading view on.
 */
class ResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            24 -> {
                val activity = target as VehicleIpvaReceiptActivity
                if (result.resultCode != Activity.RESULT_OK) return
                val email = result.data?.getStringExtra("email")
                val request = LongStringPair(activity.orderId, email)
                activity.binding = request
                activity.onBeforeLogin()
                EventBus.getDefault().post(request)
            }
        }
    }
}
