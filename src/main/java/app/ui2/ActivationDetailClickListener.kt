/*
 * Handles the taps of the activation detail screen, one listener per control, choosing by the
 * action number given at construction. Action 0 shows the micro-insurance sheet, 1 extends the
 * parking time, 2 cancels, closes or moves the parking, 3 and 4 open the product list, and 5 picks
 * or registers a vehicle. Any other number clears the activation and reselects the vehicle. All
 * state read and written here lives on the activity.
 */
package app.ui2

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.ActivationWarningActivity
import br.com.dormerix.zonaazul.model.ActivationParams
import br.com.dormerix.zonaazul.utils.DeviceUtils

class ActivationDetailClickListener(val activity: ActivationDetailActivity, val action: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Nothing happens when the activation or its micro-insurance is null.
                activity.activation?.microInsurance?.let {
                    activity.microInsuranceSheet?.microInsurance = it
                    activity.microInsuranceSheet?.show()
                }
            }
            2 -> {
                // A cancellation in progress takes precedence over every check below.
                if (activity.isCancelling) {
                    activity.cancelActivation(true)
                } else {
                    // With cancelPending set, a tap only clears the flag and does nothing else;
                    // action 1 does the same.
                    if (activity.cancelPending) {
                        activity.cancelPending = false
                    } else {

                        val finished = activity.activation?.status == "FINISHED"
                        // A missing remaining time counts as 0, so the activation is treated as
                        // expired.
                        val expired = activity.activation?.status == "EXPIRED" || (activity.activation?.remainingTime ?: 0L) <= 0L

                        // A null activation never finishes here; it falls through to the warning
                        // screen.
                        if (activity.activation != null && (finished || expired)) {
                            activity.finishWithResult()
                        } else {
                            val intent = Intent(activity, ActivationWarningActivity::class.java)
                            intent.putExtra("reparking", true)
                            intent.putExtra("trackingUserProperties", activity.vehicleParams)
                            // Only the first coupon's zone type is used; an empty coupon list
                            // falls back to 0.
                            val timeFactor = activity.activation?.coupons?.firstOrNull()?.zoneType?.factor ?: 0f
                            intent.putExtra("timeFactor", timeFactor)
                            // The warning screen's result returns to the activity under request
                            // code 347, the same code that action 1 uses.
                            activity.startActivityForResult(intent, 347)
                            activity.applyOpenTransition()
                            AnalyticsTracker.getInstance(activity).logEvent("change_parking_spot")
                        }
                    }
                }
            }
            1 -> {
                if (activity.cancelPending) {
                    activity.cancelPending = false
                } else {

                    // A null activation also lands here, because its extend is null; this warning
                    // gets no reparking flag and no time factor.
                    if (activity.activation?.canExtend == false || activity.activation?.extend == null) {
                        val intent = Intent(activity, ActivationWarningActivity::class.java)
                        intent.putExtra("trackingUserProperties", activity.vehicleParams)
                        activity.startActivityForResult(intent, 347)
                    } else {
                        // extendEnabled blocks repeat taps: it is cleared before any purchase
                        // starts, and this listener never sets it back.
                        if (!activity.extendEnabled) return

                        activity.extendEnabled = false
                        val extend = activity.activation?.extend
                        val microInsurance = activity.activation?.microInsurance
                        // With funds, the extension is bought directly. Otherwise checkout is
                        // logged, with zero cads and zero total when the product is missing, and
                        // buyProduct runs with the preferred payment method and payment profiles.
                        if (extend?.hasFunds == true) {
                            activity.buyExtend(extend, microInsurance)
                        } else {
                            AnalyticsTracker.getInstance(activity).logBeginCheckout(
                                extend?.product?.cads ?: 0,
                                extend?.preferredPaymentMethod != null,
                                extend?.product?.total?.toDouble() ?: 0.0)
                            val product = extend?.product ?: activity.activation?.extend?.product
                            val message = extend?.preferredPaymentMethod?.message ?: extend?.message
                            // Only a positive micro-insurance product id is passed on: null or 0
                            // gives null, and 12 gives 12.
                            val cadsLimit = if ((activity.microInsuranceProductId ?: 0L) > 0L) activity.microInsuranceProductId else null

                            val params = ActivationParams(
                                activity.activationId,
                                null, null, null, 1,
                                activity.activation?.coupons?.firstOrNull()?.zoneType?.id,
                                product, activity.vehicle?.id,
                                DeviceUtils.getDeviceId(activity),
                                null,
                                cadsLimit,
                                true)

                            activity.buyProduct(product, extend?.preferredPaymentMethod, message, "ACTIVATION", null, extend?.paymentProfiles, microInsurance, params)
                        }

                        // Logged for both branches once the purchase call returns.
                        AnalyticsTracker.getInstance(activity).logEvent("extend_parking_time")
                    }
                    }
            }
            5 -> {
                if (activity.selectedVehicle != null) {
                    activity.vehicleSheet?.showVehicles()
                } else {
                    activity.openVehicleRegister()
                }
            }
            3 -> {
                // Actions 3 and 4 open the order product list only when the last known cads value
                // is null, or the user or funds holding it is null; otherwise the tap does
                // nothing.
                if (activity.user?.funds?.lastKnownCads == null) {
                    activity.openProductListWithTitle(null, "ORDER", null)
                }
            }
            4 -> {
                if (activity.user?.funds?.lastKnownCads == null) {
                    activity.openProductListWithTitle(null, "ORDER", null)
                }
            }
            else -> {
                // Cleared before the vehicle is shown again so no view reads a stale activation; the
                // screen has no remove member of its own, selectVehicle is its switch/removal path
                // (see VehicleSheetListener.onDelete).
                activity.activation = null
                activity.selectVehicle(activity.selectedVehicle)
            }
        }
    }
}
