/*
 * Serves as a one-argument callback for the IPVA payment screen, where kind picks which event the
 * untyped value carries and how it is cast. Each branch drives the activity's own state and
 * navigation: the payment-options sheet and back press, the chosen taxes, a pending order,
 * document validation, the receipt, the chosen payment option, checkout error codes, and list
 * items. Kinds 1 and 5 also log analytics events tagged with eventSource.
 */
package app.checkprice

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.compose.foundation.lazy.LazyListScope

import app.analytics.AnalyticsTracker

import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.jalravo.bhz.R

class VehicleIpvaCallback(
    val activity: VehicleNewIpvaActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(activity) {
            when (kind) {
            0 -> {
                // True shows the options sheet only when a quote is present. False is handled as a
                // back press, and navController.g() runs only when consumeBackPress() returns
                // false.
                val enable = value as Boolean
                if (enable) {
                    quoteSheetState.value?.let { paymentOptionsInfoBottomSheet.show(it) }
                } else {
                    if (!consumeBackPress()) {
                        navController.g()
                    }
                }
            }
            1 -> {
                val vehicleTaxes = value as VehicleTaxes?
                this.vehicleTaxes = vehicleTaxes
                // Installment 0 marks a total-debits payment; null taxes give false. The flag is
                // logged as text such as "total_debits: true".
                isTotalDebits = vehicleTaxes?.installment == 0

                navController.navigate(PriceFormatter.PaymentOption.route) {}
                val startPaymentFlowBundle = Bundle().apply {
                    putString("event_parameter_1", "total_debits: $isTotalDebits")
                    putString("event_parameter_2", "IPVA")
                    putString("event_parameter_3", eventSource)
                }
                AnalyticsTracker.getInstance(this@with).logEvent(startPaymentFlowBundle, "start_payment_flow")
            }
            2 -> {
                // A null order still calls openPendingPayment, with an Order whose copied fields
                // are all null.
                val taxDebitOrder = value as TaxDebitOrder?
                openPendingPayment(
                    Order().apply {
                        id = taxDebitOrder?.id
                        qrCode = taxDebitOrder?.qrCode
                        status = taxDebitOrder?.status
                        category = taxDebitOrder?.category
                        paymentType = taxDebitOrder?.paymentType
                        paymentMethod = taxDebitOrder?.paymentMethod
                        total = taxDebitOrder?.total
                        documentNumber = taxDebitOrder?.documentNumber
                        paymentUrl = taxDebitOrder?.paymentUrl
                        dueDate = taxDebitOrder?.dueDate
                        remainingTime = taxDebitOrder?.remainingTime
                    }
                )
            }
            3 -> {
                val action = value as String?
                if (action == "validateDocuments") {
                    validateDocuments()
                }
            }
            4 -> {
                // The receipt gets the checkout header and the order id, and this screen closes
                // right after starting it.
                val orderId = value as Long?
                startActivity(Intent(this@with, VehicleIpvaReceiptActivity::class.java).apply {
                    putExtra("header", checkoutState.value?.header)
                    putExtra("orderId", orderId)
                })
                closeScreen()
            }
            5 -> {
                val paymentOption = value as PaymentOption
                selectedPaymentOption.value = paymentOption

                // With vehicle information known, the detail route opens. Otherwise the option's
                // url, captured now, opens in the taxes web view for result code 10 after 300 ms,
                // and nothing opens if the url is null.
                if (checkoutState.value?.vehicleInformation != null) {
                    navController.navigate(PriceFormatter.Detail.route) {}
                } else {
                    val selectedOption = selectedPaymentOption.value
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            selectedOption?.url?.let { url ->
                                startActivityForResult(
                                    TaxesWebViewActivity.create(this@with, "IPVA", url),
                                    10
                                )
                            }
                        },
                        300
                    )
                }

                val selectPaymentBundle = Bundle().apply {
                    // A null payment type is logged as "credit".
                    putString(
                        "event_parameter_1", paymentOption.paymentType ?: "credit"
                    )
                    putString("event_parameter_2", eventSource)
                }
                AnalyticsTracker.getInstance(this@with).logEvent(selectPaymentBundle, "choose_payment_method")
            }
            6 -> {
                // Code 417 tracks the enter-renavam click and screen, then shows the register
                // sheet for the current vehicle. Code 409 opens the editor for the vehicle id, and
                // any other code goes to handleCheckoutError(true).
                when (value as Int) {
                    417 -> {
                        AnalyticsTracker.getInstance(this).trackEvent(
                            analyticsCategory,
                            analyticsScreen,
                            "click",
                            "enter-renavam",
                            null,
                            false
                        )

                        AnalyticsTracker.getInstance(this).trackScreen(
                            this,
                            AnalyticsTracker.getScreenName(null, R.string.screen_renavam, this)
                        )

                        registerVehicleNumberBottomSheet.setVehicle(vehicle)
                        registerVehicleNumberBottomSheet.show()
                    }
                    409 -> {
                        val id = vehicle?.id
                        openVehicleEditById(id)
                    }
                    else -> handleCheckoutError(true)
                }
            }
            else -> {
                // Any kind outside 0 to 6 treats the value as a LazyListScope. It adds an empty
                // item first when the launch extras hold "true" for externalwebvalidation, then
                // the two source items.
                val listScope = value as LazyListScope
                if (launchExtras?.getString("externalwebvalidation") == "true") {
                    listScope.item {}
                }

                listScope.item {
                    CompleteActivationSource(this@with)
                }
                listScope.item {
                    CheckMultipleBenefitsSource(this@with)
                }
            }
        }
        }
    }
}
