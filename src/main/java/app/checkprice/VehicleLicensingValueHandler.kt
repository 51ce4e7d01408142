/*
 * Handles the licensing screen's one-argument callbacks, picked by an integer code set at
 * construction, and each branch casts the untyped argument. The branches show or close the
 * payment-options info sheet, copy a TaxDebitOrder into an Order and open it, react to a
 * validateDocuments signal, store a chosen PaymentOption and move on, route a vehicle result code,
 * or by default store a vehicle message and reload debits. Codes 0 and 5 run identical code. Every
 * branch returns Unit.
 */
package app.checkprice

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.booking.calendar.ActionLambda
import app.intercom.FlowLauncher
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.TaxDebitOrder

/**
 * One-argument handlers.
 * Each casts the argument to the appropriate type and acts on it.
 */
class VehicleLicensingValueHandler(
    val activity: VehicleLicensingActivity,
    val action: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                // When p1 is true, the info sheet is shown only if serviceFeeQuote holds a value.
                // When p1 is false, open sheets are closed first, and navController.g() is called
                // only if none was dismissed.
                if (p1 as Boolean) {
                    (activity.serviceFeeQuote.value)?.let {
                        activity.paymentOptionsInfoBottomSheet.show(it)
                    }
                } else {
                    if (!activity.dismissBottomSheets()) {
                        activity.navController.g()
                    }
                }
                return Unit
            }
            1 -> {
                // A null order still yields an Order, but every copied field is null.
                val order = p1 as TaxDebitOrder?
                val order1 = Order()
                order1.id = order?.id
                order1.qrCode = order?.qrCode
                order1.status = order?.status
                order1.category = order?.category
                order1.paymentType = order?.paymentType
                order1.paymentMethod = order?.paymentMethod
                order1.total = order?.total
                order1.documentNumber = order?.documentNumber
                order1.paymentUrl = order?.paymentUrl
                order1.dueDate = order?.dueDate
                order1.remainingTime = order?.remainingTime
                order1.transactionCost = order?.transactionCost
                activity.openOrder(order1)
                return Unit
            }
            2 -> {
                val s = p1 as String?
                if (s != null && s == "validateDocuments") {
                    activity.requestTicketsOrder(true)
                }
                return Unit
            }
            3 -> {
                val option = p1 as PaymentOption
                // The option is stored before navigating. If the current checkout has
                // vehicleInformation, the Detail route opens. If the checkout or its
                // vehicleInformation is null, the code goes straight to checkout.
                activity.selectedPaymentOption.value = option
                val value = activity.taxesCheckout.value
                if (value?.vehicleInformation != null) {
                    activity.navController.d(BookingScreenUpdateScope.Detail.route, ActionLambda(21))
                } else {
                    activity.navigateToCheckout()
                }
                val bundle = Bundle()
                val paymentType = option.paymentType
                // A null paymentType is logged as "credit".
                bundle.putString("event_parameter_1", paymentType ?: "credit")
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "choose_payment_method")
                return Unit
            }
            4 -> {
                val vehicleState = activity.vehicle
                // p1 must be a non-null Int. 200 starts the CRLV_DASHBOARD flow, 409 opens vehicle
                // editing with the vehicle id (null when there is no vehicle), 417 logs
                // enter-renavam and opens the number sheet, and any other value requests the
                // debits again.
                when (p1 as Int) {
                    200 -> {
                        FlowLauncher(activity, "CRLV_DASHBOARD").start(0)
                    }
                    409 -> {
                        val vehicle = vehicleState.value
                        activity.openEditVehicle(vehicle?.id)
                    }
                    417 -> {
                        val tracker = AnalyticsTracker.getInstance(activity)
                        val tag = activity.tag
                        val type = activity.debitType
                        tracker.logInteraction(tag, type, "click", "enter-renavam", null, false)
                        val sheet = activity.registerVehicleNumberBottomSheet
                        val vehicle = vehicleState.value
                        // The current vehicle, which may be null, is handed to the sheet before it
                        // opens.
                        sheet.setVehicle(vehicle)
                        activity.registerVehicleNumberBottomSheet.open()
                    }
                    else -> {
                        activity.requestVehicleDebit(true)
                    }
                }
                return Unit
            }
            5 -> {
                if (p1 as Boolean) {
                    (activity.serviceFeeQuote.value)?.let {
                        activity.paymentOptionsInfoBottomSheet.show(it)
                    }
                } else {
                    if (!activity.dismissBottomSheets()) {
                        activity.navController.g()
                    }
                }
                return Unit
            }
            else -> {
                // p1 must be a non-null HashMap of any key and value types. It is stored before
                // requestVehicleDebit(true) runs.
                activity.vehicleMessage.value = p1 as HashMap<*, *>
                activity.requestVehicleDebit(true)
                return Unit
            }
        }
    }
}
