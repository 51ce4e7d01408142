package actions

import android.content.Intent
import app.sheet.BottomPanelView
import app.sheets.PaymentOptionListener
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import com.google.gson.Gson
import java.util.Locale

/**
 * Listener of a screen's payment options sheet; kind picks the screen, and target must be that
 * screen. Kind 18: VehicleFinesDetailActivity, paying one fine; kind 19: VehicleFinesActivity,
 * paying the fines picked on the list.
 */
class DismissAction(private val target: Any, private val kind: Int) : PaymentOptionListener {

    /** The sheet's info button: shows the service fee explanation. */
    override fun onDismiss2() {
        if (kind == 19) {
            // The fines list shows the fee explanation that a fine's detail shows.
            val quote = AppUtils.getConfigJson("fines_service_fee_info") ?: return
            BottomPanelView(target as VehicleFinesActivity).bindQuote(Gson().fromJson(quote.toString(), QuoteSheet::class.java))
            return
        }
        val activity = target as VehicleFinesDetailActivity
        val quoteSheet = activity.serviceFeeQuote ?: return
        activity.loadingDialog?.bindQuote(quoteSheet)
    }

    /** The sheet has closed: the fine's payment button opens it again. */
    override fun onDismiss() {
        if (kind == 18) (target as VehicleFinesDetailActivity).clickEnabled = true
    }

    /** Opens the payment options of the checkout again. */
    override fun onNext() {
        if (kind == 19) {
            val list = target as VehicleFinesActivity
            list.vehicleTaxesCheckout?.paymentOptions?.let { list.paymentOptionsSheet?.open(list, it, "fines") }
            return
        }
        val activity = target as VehicleFinesDetailActivity
        val paymentOptions = activity.vehicleTaxesCheckout?.paymentOptions ?: return
        activity.dialog?.open(activity, paymentOptions, "FINES".lowercase(Locale.ROOT))
    }

    /**
     * Pays the fine with the chosen option. Bank slip and PIX open their own screen under request
     * code 321; every other type pays in place through startProductBuy with request code 235.
     */
    override fun onOptionChanged(paymentOption: PaymentOption?) {
        if (kind == 19) return payFines(target as VehicleFinesActivity, paymentOption)
        val activity = target as VehicleFinesDetailActivity
        val paymentType = paymentOption?.paymentType ?: ""
        if (paymentType == "BANKSLIP" || paymentType == "PIX") {
            val intent = if (paymentType == "BANKSLIP") Intent(activity, BankSlipActivity::class.java)
            else Intent(activity, PixPaymentActivity::class.java)
            val productOrder = BaseActivity.buildProductOrder(
                null, null, paymentOption?.total, paymentOption?.totalDisplay, "FINES"
            )
            val taxOrderRequest = TaxOrderRequest()
            activity.redeemCode = paymentOption?.redeem?.code
            taxOrderRequest.redeemCode = activity.redeemCode
            taxOrderRequest.paymentType = paymentType
            taxOrderRequest.registrationPlate = activity.vehicle?.registrationPlate
            taxOrderRequest.registrationCode = activity.taxDebitInfo?.referenceCode
            taxOrderRequest.state = activity.vehicle?.state
            // Without taxDebitInfo, id 0 is sent as the only ticket.
            taxOrderRequest.ticketId = listOf(activity.taxDebitInfo?.id ?: 0L)
            intent.putExtra("productOrder", productOrder)
            intent.putExtra("taxOrderRequest", taxOrderRequest)
            intent.putExtra("autoAsyncPayment", true)
            intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
            intent.putExtra("paymentType", "FINES")
            activity.startActivityForResult(intent, 321)
            activity.applyOpenTransition()
        } else {
            val productOrder = BaseActivity.buildProductOrder(
                null, null, paymentOption?.total, paymentOption?.totalDisplay, "FINES"
            )
            activity.paymentMethod = paymentOption?.preferredPaymentMethod
            var message: Message? = null
            // The checkout's preferred method and its message are used only when the option gave
            // no method.
            val checkout = activity.vehicleTaxesCheckout
            if (checkout != null && activity.paymentMethod == null && checkout.preferredPaymentMethod != null) {
                message = checkout.preferredPaymentMethod.message
                activity.paymentMethod = checkout.preferredPaymentMethod
            }
            // The marketplace value stays 0 when there is no debit info or no order subtotal.
            val amount = activity.taxDebitInfo?.order?.subtotal ?: 0.0f
            val productBuyRequest = ProductBuyRequest()
            productBuyRequest.paymentMethod = activity.paymentMethod
            productBuyRequest.message = message
            productBuyRequest.marketPlaceValue = amount
            productBuyRequest.paymentType = "FINES"
            productBuyRequest.productOrder = productOrder
            activity.startProductBuy(productBuyRequest, 235)
        }
    }

    /** An option with price details: the sheet shows them 300 ms later, with its pay button and info icon. */
    override fun onSelect(paymentOption: PaymentOption?) {
        val activity = target as BaseActivity
        val sheet = if (kind == 19) (target as VehicleFinesActivity).paymentOptionsSheet else (target as VehicleFinesDetailActivity).dialog
        DelayUtils.postDelayed(activity, Runnable { sheet?.selectOption(activity, paymentOption) }, 300L, false)
    }

    /**
     * Pays the fines picked on the list (selectedTicketIds) with the chosen option: bank slip and
     * PIX open their own screen (321), other types go to the buy dialog (235), whose slide reaches
     * the list's trackSlideToPay and its order.
     */
    private fun payFines(activity: VehicleFinesActivity, paymentOption: PaymentOption?) {
        val paymentType = paymentOption?.paymentType ?: ""
        val productOrder = BaseActivity.buildProductOrder(
            null, null, paymentOption?.total, paymentOption?.totalDisplay, "FINES"
        )
        activity.redeemCode = paymentOption?.redeem?.code
        if (paymentType == "BANKSLIP" || paymentType == "PIX") {
            val intent = Intent(activity, if (paymentType == "BANKSLIP") BankSlipActivity::class.java else PixPaymentActivity::class.java)
            val taxOrderRequest = TaxOrderRequest()
            taxOrderRequest.redeemCode = activity.redeemCode
            taxOrderRequest.paymentType = paymentType
            taxOrderRequest.registrationPlate = activity.vehicle?.registrationPlate
            taxOrderRequest.state = activity.vehicle?.state
            taxOrderRequest.ticketId = activity.selectedTicketIds
            intent.putExtra("productOrder", productOrder)
            intent.putExtra("taxOrderRequest", taxOrderRequest)
            intent.putExtra("autoAsyncPayment", true)
            intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
            intent.putExtra("paymentType", "FINES")
            activity.startActivityForResult(intent, 321)
            activity.applyOpenTransition()
        } else {
            val checkout = activity.vehicleTaxesCheckout
            activity.paymentMethod = paymentOption?.preferredPaymentMethod ?: checkout?.preferredPaymentMethod
            val productBuyRequest = ProductBuyRequest()
            productBuyRequest.paymentMethod = activity.paymentMethod
            if (paymentOption?.preferredPaymentMethod == null) productBuyRequest.message = checkout?.preferredPaymentMethod?.message
            productBuyRequest.marketPlaceValue = paymentOption?.total
            productBuyRequest.paymentType = "FINES"
            productBuyRequest.productOrder = productOrder
            activity.startProductBuy(productBuyRequest, 235)
        }
    }

    // The sheet never calls onRetry.
    override fun onRetry() { /* noop */ }
}
