/*
 * Packs many click handlers into one callable: each instance stores an integer kind and two
 * untyped values, and invoke() casts those values to the types that kind expects before acting.
 * Most kinds pass the argument, or one of its fields, to a nullable callback held in captured, so
 * a null callback does nothing. Kinds 9 to 12 take a Context, log an analytics event, and then
 * change a sheet, open a link or start a screen. A kind paired with values of the wrong type
 * throws ClassCastException only when the action is invoked, and a kind with no branch returns
 * Unit.
 */
package app.booking.calendar

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.activity.action.HideSheetCoroutine
import app.address.ui.AddressFormViewModel
import app.address.ui.EnterEmailUiState
import app.analytics.AnalyticsTracker
import app.debit.DebitStatus
import links.LinkOpener
import app.state.ZalreLorViewState
import app.ui.list.toOrder

import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity
import br.com.dormerix.zonaazul.model.Benefits
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.Terms
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.booking.BookingGarage
import br.com.dormerix.zonaazul.model.debits.IpvaDetail
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.PageContent
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice

import parking.monthly.ui.CheckoutSheetToggleAction



/**
 * Zero-argument action whose behaviour is selected by [kind]; [captured] and [argument]
 * are the values the selected behaviour works on.
 */
class OrderClickAction(
    val kind: Int,
    val captured: Any?,
    val argument: Any?
) : () -> Any? {
    /**
     * Builds a kind 1 action: the callback becomes captured and the garage becomes argument, the
     * reverse of the order they are passed in.
     */
    constructor(item: BookingGarage, onSelect: ((String, String) -> Unit)?) : this(1, onSelect, item)

    /**
     * The opt-in is needed because kind 27 works with SheetState, an experimental Material3 type.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Passes the garage's route URL, or null when the garage is null.
        0 -> {
            (captured as ((Any?) -> Unit)?)?.invoke((argument as BookingGarage?)?.urlGarageRoute)
            Unit
        }
        1 -> {
            // Example: street "Rua A", number 10 and district "Centro" give "Rua A, 10 - Centro".
            // A null garage or field prints as "null" in the template.
            val garage = argument as BookingGarage?
            val address = "${garage?.street}, ${garage?.number} - ${garage?.district}"
            (captured as ((String, String) -> Unit)?)?.invoke("Endereço", address)
            Unit
        }
        2 -> {
            (captured as ((VehiclePlate?) -> Unit)?)?.invoke(argument as VehiclePlate?)
            Unit
        }
        // kinds 3 and 4 were okhttp's Http2Connection reader internals and kind 5 a kotlinx.serialization
        // enum descriptor builder; the libraries have their own
        6 -> {
            (captured as ((ParkingAccessOrder?) -> Unit)?)?.invoke(argument as ParkingAccessOrder?)
            Unit
        }
        // kind 7 was kotlinx.serialization's JsonNames index builder; the library has its own
        8 -> {
            (captured as ((CancellationReason?) -> Unit)?)?.invoke(argument as CancellationReason?)
            Unit
        }
        // The sheet depends on whether the pending migration summary has legal-person invoice
        // info. sheetType is set before the toggle coroutine is launched, so the sheet has its
        // content type when it opens.
        9 -> (captured as Context).let { context ->
            val activity = argument as ParkingMonthlyCheckoutActivity
            AnalyticsTracker.from(context).logEvent("finish_monthly_parking_flow")
            val summary = activity.migrateSummaryResponse.value
            if (summary?.legalPerson?.invoiceInfo != null) {
                activity.sheetType.value = "CNPJ_CONTRACT"
                activity.scope.launch { CheckoutSheetToggleAction(10, activity)(this) }
            } else {
                activity.sheetType.value = "PAYMENT_METHOD_INFO"
                activity.scope.launch { CheckoutSheetToggleAction(11, activity)(this) }
            }
            Unit
        }
        10 -> (captured as Context).let { context ->
            val terms = argument as Terms
            AnalyticsTracker.from(context).logEvent("read_terms")
            // With no URL, let yields null, so invoke returns null and no link opens, but the
            // event has still been logged.
            terms.url?.let { url ->
                LinkOpener.getInstance().open(context, Uri.parse(url))
                Unit
            }
        }
        11 -> (captured as Context).let { context ->
            val response = argument as MonthlyParkingPreCheckoutResponse
            AnalyticsTracker.from(context).logEvent("read_terms")
            // Same as kind 10, except the terms come from the pre-checkout response and either the
            // terms or the URL may be null.
            response.terms?.url?.let { url ->
                LinkOpener.getInstance().open(context, Uri.parse(url))
                Unit
            }
        }
        12 -> (captured as Context).let { context ->
            val invoice = argument as PaymentInvoice
            AnalyticsTracker.from(context).logEvent("generate_pix_qr_code")
            // The invoice's order is converted with toOrder because the payment screen takes it as
            // the "pendingOrder" extra. The cancel option is turned off for this entry point.
            val order = invoice.order.toOrder()
            context.startActivity(Intent(context, PixPaymentActivity::class.java).apply {
                putExtra("pendingOrder", order)
                putExtra("showCancelOption", false)
            })
            Unit
        }
        13 -> {
            (captured as ((Any?) -> Unit)?)?.invoke((argument as PageContent.PendingOrderItem).pendingOrder)
            Unit
        }
        14 -> {
            (captured as ((Any?) -> Unit)?)?.invoke((argument as PageContent.MigrationItem).garage.garageId)
            Unit
        }
        15 -> (captured as ParkingMonthlyEnterAddressActivity).let { activity ->
            (argument as State<EnterEmailUiState>).let { state ->
                ParkingMonthlyEnterAddressActivity.UNSET_VALUE
                // Takes a snapshot of the form state at click time. The number is converted to
                // text, and a null number stays null.
                val address = Address(
                    state.value.cep,
                    state.value.address,
                    state.value.number?.toString(),
                    state.value.complement,
                    state.value.district,
                    state.value.city,
                    state.value.uf
                )
                // Copies the flow state held by the address activity into the checkout intent so
                // the checkout screen gets the plan, vehicles, billing and migration data together
                // with the new address.
                val intent = Intent(activity, ParkingMonthlyCheckoutActivity::class.java).apply {
                    putExtra("MONTHLY_PARK", activity.monthlyParking)
                    putExtra("PLAN_ID", activity.planId)
                    putExtra("BILLING_OK", activity.billingAlreadyOk)
                    putParcelableArrayListExtra("SELECTED_VEHICLES", activity.selectedVehicles)
                    putExtra("BILLING_DAY", activity.billingDay)
                    putExtra("ADDRESS", address)
                    putExtra("MUNICIPAL_TAX_NUMBER", state.value.municipalTaxNumber)
                    putExtra("IS_MIGRATE_FLOW", activity.isMigrateFlow)
                    putExtra("TRACKING_MIGRATION", activity.trackingMigration)
                    putExtra("MIGRATE_BILLING_RESPONSE", activity.migrateBillingResponse)
                }
                AnalyticsTracker.from(activity).logEvent("add_address")
                activity.startActivity(intent)
                // The address screen ends its flow only after the checkout screen has been
                // started.
                activity.finishFlow()
                Unit
            }
        }
        16 -> (captured as AddressFormViewModel).let { viewModel ->
            (argument as (() -> Unit)?).let { onNext ->
                if ((viewModel.validityStateFlow.value as Boolean) && onNext != null) {
                    onNext.invoke()
                }
            }
        }
        17 -> {
            (captured as ((Int) -> Unit)?)?.invoke((argument as PagerState).currentPage)
            Unit
        }
        18 -> {
            (captured as ((ParkingGaragePlans?) -> Unit)?)?.invoke(argument as ParkingGaragePlans?)
            Unit
        }
        19 -> {
            (captured as ((String, Any?) -> Unit)?)?.invoke("confirm", (argument as Benefits?)?.button?.target)
            Unit
        }
        20 -> {
            (captured as ((String, String?) -> Unit)?)?.invoke("terms", (argument as Terms).url)
            Unit
        }
        21 -> (captured as (Int) -> Unit).let { block ->
            ((argument as DebitStatus?)?.code ?: 0).let {
                block(it)
            }
        }
        22 -> {
            (captured as ((Any?) -> Unit)?)?.invoke((argument as IpvaDetail?)?.orderId)
            Unit
        }
        23 -> {
            (captured as ((RechargeOption?) -> Unit)?)?.invoke(argument as RechargeOption?)
            Unit
        }
        24 -> {
            (captured as ((UserAddress?) -> Unit)?)?.invoke(argument as UserAddress?)
            Unit
        }
        25 -> (captured as TagCheckoutActivity).let { activity ->
            LinkOpener.getInstance().open(activity, Uri.parse(argument as String))
            Unit
        }
        26 -> (captured as TagDashboardActivity).let { activity ->
            (argument as State<ZalreLorViewState>).let { state ->
                AnalyticsTracker.trackScreen(null, br.com.jalravo.bhz.R.string.screen_toll_tag_how_it_works, activity)
                val status = state.value.dashboard?.tagStatus
                // Example: "SHIPPED" or "DELIVERED" gives TAG_SHIPPING, while any other status,
                // including a null dashboard, gives TAG_TOLL.
                val category = if (status == "DELIVERED" || status == "SHIPPED") "TAG_SHIPPING" else "TAG_TOLL"
                activity.openHelpCenter(category, "TAG")
                Unit
            }
        }
        27 -> (captured as TagRequestActivity).let { activity ->
            val sheetState = argument as SheetState
            // Runs in the activity's lifecycleScope, so the hide coroutine is cancelled if the
            // activity is destroyed.
            activity.lifecycleScope.launch { HideSheetCoroutine(sheetState, activity, 0)(this) }
            Unit
        }
        28 -> (captured as Context).let { context ->
            (argument as ZalreLorStatementActivity).let { activity ->
                AnalyticsTracker.trackScreen(null, br.com.jalravo.bhz.R.string.screen_toll_tag_how_it_works, context)
                // Unlike kind 26, this kind always opens the toll category and does not look at
                // the tag status.
                activity.openHelpCenter("TAG_TOLL", "TAG")
                Unit
            }
        }
        // kind 29 was kotlin.text.Regex internals; the library has its own
        else -> Unit
    }
}
