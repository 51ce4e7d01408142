package app.ui2

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceZipCodeActivity
import br.com.dormerix.zonaazul.model.PaymentType
import br.com.dormerix.zonaazul.model.ProductBuyRequest

/**
 * Taps of the micro insurance screen. Kind 0 is the info button (help page), 1 the terms button,
 * 2 and 3 the address row and its edit action (both open the zip code step of the address form),
 * 4 the submit button.
 */
class MicroInsuranceClickListener(
    private val activity: MicroInsuranceActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val insurance = activity.microInsurance
        when (kind) {
            0 -> activity.openWebView(
                insurance?.title, insurance?.helpUrl ?: insurance?.product?.helpUrl, activity.tag, null, false
            )
            1 -> activity.openWebView(insurance?.title, insurance?.termsUrl, activity.tag, null, false)
            2, 3 -> openAddressForm()
            else -> {
                // Without a known address the address form comes first; it reopens this screen
                // with the address, which then submits again.
                if (!activity.hasAddress && activity.userAddress == null) {
                    openAddressForm()
                    return
                }
                activity.paymentFlow = true
                val request = ProductBuyRequest(
                    paymentMethod = activity.paymentMethod ?: insurance?.product?.preferredPaymentMethod,
                    // the payment methods screen prices the plan (category and amount) from these
                    paymentType = activity.paymentType ?: PaymentType.CATEGORY.MICRO_INSURANCE,
                    marketPlaceValue = insurance?.product?.price,
                    userAddress = activity.userAddress,
                    microInsurance = insurance,
                    activationId = activity.activationId
                )
                activity.buyProduct(request, 235)
            }
        }
    }

    private fun openAddressForm() {
        val intent = Intent(activity, MicroInsuranceZipCodeActivity::class.java)
        intent.putExtra("microInsurance", activity.microInsurance)
        intent.putExtra("activationId", activity.activationId ?: -1L)
        activity.startActivity(intent)
        activity.transitionFromRight()
    }
}
