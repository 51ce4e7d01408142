/*
 * Builds the lazy-list content of a vehicle tax checkout screen. When invoked with a
 * LazyListScope, it adds items in a fixed order: error content, a spacer, an optional processing
 * row, order and status sections, one entry per tax group, then a divider and additional info. The
 * order and status sections are chosen from the order status and the status information in
 * checkoutData. Every decision reads fields fixed at construction, and the state objects go to the
 * item composables unchanged.
 */
package app.debits.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation

/**
 * None of the three MutableState fields is read here: selectedState and pendingState go to each
 * tax entry, and expandedState goes to the additional info section.
 */
class TaxCheckoutListContent(
    val showProcessing: Boolean,
    val checkoutData: VehicleTaxesCheckout?,
    val onRetry: () -> Unit,
    val vehicle: Vehicle,
    val onPayClick: (TaxDebitOrder) -> Unit,
    val onStatusAction: (VehicleTaxesStatusInformation.Action) -> Unit,
    val context: Context,
    val plate: String,
    val onItemClick: (String) -> Unit,
    val selectedState: MutableState<Any?>,
    val pendingState: MutableState<Any?>,
    val expandedState: MutableState<Any?>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            // Always added first, whatever checkoutData holds.
            this.CheckoutErrorContent(
                onRetry = onRetry,
                vehicle = vehicle
            )
        }
        scope.item(content = LicensingComposables.emptyLambda)
        if (showProcessing) {
            scope.item(content = LicensingComposables.processingLambda)
        }
        val checkout = checkoutData
        val pendingOrder = checkout?.order
        // Only an order with status PENDING or PAYMENT_PENDING gets the pay section; a null
        // checkout or null order adds nothing.
        if (pendingOrder != null &&
            (pendingOrder.status == "PENDING" || pendingOrder.status == "PAYMENT_PENDING")
        ) {
            scope.item {
                this.OrderDetailsSection(
                    order = pendingOrder,
                    onPayClick = onPayClick
                )
            }
        }
        val statusInformation = checkout?.statusInformation
        if (statusInformation != null) {
            scope.item {
                this.StatusInformationSection(
                    statusInfo = statusInformation,
                    onActionClick = onStatusAction,
                    context = context
                )
            }
        }
        val order = checkout?.order
        if (order != null &&
            (order.status == "APPROVED" ||
                order.status == "PAYMENT_APPROVED" ||
                order.status == "REJECTED" ||
                order.status == "PAYMENT_REJECTED")
        ) {
            // Final statuses show PaymentStatusContent only when there is no status information,
            // so the two status sections never both appear; for example, APPROVED with
            // statusInformation present shows only StatusInformationSection.
            if (checkout?.statusInformation == null) {
                scope.item {
                    this.PaymentStatusContent(
                        order = order
                    )
                }
            }
        }
        val items = checkout?.items
        if (items != null) {
            // Adds one entry per tax group; the index is ignored.
            scope.itemsIndexed(items) { _, taxes ->
                TaxItemsListContent(
                    taxes = taxes,
                    plate = plate,
                    onItemClick = onItemClick,
                    selectedState = selectedState,
                    pendingState = pendingState
                )
            }
        }
        // The divider and the additional info always close the list, and the divider may receive a
        // null checkout.
        scope.item {
            this.DividerLine(
                stateData = checkout
            )
        }
        scope.item {
            this.AdditionalInfoSection(
                invalidate = expandedState
            )
        }
    }
}
