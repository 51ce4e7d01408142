/*
 * Handles two callbacks for the credential details activity. A result from a launched payment flow
 * becomes a payment event, which is stored on the activity and then posted on the EventBus. A tap
 * on a navigation option opens the garage address in Waze or Google Maps and logs an analytics
 * event. Both paths read the activity's credentialDetails state.
 */
package parking.monthly.ui

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.PaymentMethod
import app.events.StringMapHolder
import app.util.messages.ItemClickListener
import org.greenrobot.eventbus.EventBus

class CredentialDetailsCallbacks(val activity: ParkingMonthlyCredentialDetailsActivity) :
    ItemClickListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val intent = result.data
        // The extras are read before the result check. A null intent leaves both requestCode and
        // type null, which then fails the condition below.
        val requestCode = intent?.getIntExtra("REQUEST_CODE", -1)
        val type = intent?.getStringExtra("TYPE_EXTRA")
        if (result.resultCode != Activity.RESULT_OK) return

        // Either request code 321 or any non-blank TYPE_EXTRA qualifies. For example, RESULT_OK
        // with requestCode -1 and a non-blank type still posts an event.
        if (requestCode == 321 || type?.isNotBlank() == true) {
            activity.onBeforeLogin()

            @Suppress("DEPRECATION")
            val pm = intent?.getParcelableExtra<PaymentMethod>("paymentMethod")

            val extras = HashMap<String, String?>()
            // A parceled payment method's type wins over the plain type extra. Without a parceled
            // method, paymentMethodId stays null.
            extras["paymentType"] = pm?.type ?: type
            extras["paymentMethodId"] = pm?.let { it.id.toString() }
            // The holder is keyed by the current credential id, which is null if the details value
            // is null.
            activity.paymentEvent = StringMapHolder(activity.credentialDetails.value?.id, extras)

            EventBus.getDefault().post(activity.paymentEvent)
        }
    }

    override fun onItemClick(view: View, baseOpt: Comparable?) {
        // This cast is unchecked: a non-null option that isn't a BasicOption throws
        // ClassCastException.
        val opt = baseOpt as BasicOption?
        val address = activity.credentialDetails.value?.garage?.address
        val context: Context = activity
        val card = BusinessCard(address = address)
        val navigationType = opt?.type
        val cardAddress = card.address
        // When the garage address is null or empty, nothing happens, and not even the analytics
        // event is logged.
        if (!cardAddress.isNullOrEmpty()) {
            var uri = "google.navigation:q=${Uri.encode(cardAddress)}"
            val packageName: String
            val eventName: String
            // Only the exact type WAZE selects Waze. Any other value, including a null option,
            // keeps the Google Maps navigation URI.
            if (navigationType == "WAZE") {
                uri = "https://waze.com/ul?q=${Uri.encode(cardAddress)}"
                packageName = "com.waze"
                eventName = "navigation_waze"
            } else {
                packageName = "com.google.android.apps.maps"
                eventName = "navigation_google_maps"
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage(packageName)
            // If no installed app can handle the intent, it is silently skipped, but the analytics
            // event below is still logged.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
            AnalyticsTracker.getInstance(context).logEvent(eventName)
        }
    }
}
