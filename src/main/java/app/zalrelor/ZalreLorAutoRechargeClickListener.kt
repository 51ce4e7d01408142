/*
 * Dispatches taps on the auto recharge screen by the index given at construction. The actions open
 * the help center, resolve a pending or rejected charge, and enable auto recharge or show its
 * details. The switch-style action can also route to a manual recharge. Any unmatched index falls
 * back to the help center.
 */
package app.zalrelor

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import app.state.VehicleTagType
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.RejectedBillingConfiguration
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions
import br.com.jalravo.bhz.R

class ZalreLorAutoRechargeClickListener(
    val activity: ZalreLorAutoRechargeActivity,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_how_it_works, activity)
                activity.openHelpCenter("TAG_TOLL", null)
            }
            1 -> {
                // Both values are read from the activity's billing configuration, and a null
                // configuration makes both null.
                val rejectedBillingConfiguration: RejectedBillingConfiguration? = activity.billingConfiguration?.rejectedBillingConfiguration
                val order: Order? = activity.billingConfiguration?.pendingOrder
                // A pending order takes precedence: with both present, only the pending payment
                // screen opens. With neither present, the tap does nothing.
                when {
                    order != null -> {
                        activity.billingConfiguration?.pendingOrder = order
                        activity.binding.setOrder(order)
                        activity.openPendingPayment(order)
                    }

                    rejectedBillingConfiguration != null -> {
                        // Rebuilds a billing option from the rejected charge so the recharge
                        // screen retries that same value and id.
                        val billingOption = ZalreLorBillingOptions(
                            rejectedBillingConfiguration.chargeValue,
                            rejectedBillingConfiguration.id,
                        )
                        val rechargeIntent = Intent(activity, TagRechargeActivity::class.java).apply {
                            putExtra("ORIGIN", VehicleTagType.REGULAR.value)
                            putExtra("paymentType", "TAG")
                            putExtra("billingOption", billingOption)
                            // Requires a non-null charge value, as it is unwrapped with !! before
                            // conversion to float.
                            putExtra("chargeValue", billingOption.chargeValue!!.toFloat())
                            putExtra("autoRecharge", true)
                        }
                        activity.startActivityWithCode(rechargeIntent, 372, true)
                    }
                }
            }
            2 -> activity.enableAutoRecharge()
            3 -> activity.showAutoRechargeDetails()
            // When the status is "BLOCKED", a recharge screen opens carrying only the origin under
            // code 372. Otherwise auto recharge is enabled only when switchChecked is exactly
            // false, so a null value does nothing.
            4 ->
                if (activity.autoRechargeStatus == "BLOCKED") {
                    val rechargeIntent = Intent(activity, TagRechargeActivity::class.java).apply {
                        putExtra("ORIGIN", VehicleTagType.REGULAR.value)
                    }
                    activity.startActivityWithCode(rechargeIntent, 372, true)
                } else if (activity.binding.switchChecked == false) activity.enableAutoRecharge()
            else -> activity.openHelpCenter("TAG_TOLL", null)
        }
    }
}
