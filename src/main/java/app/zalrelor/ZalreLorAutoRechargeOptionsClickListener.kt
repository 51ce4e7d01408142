/*
 * Handles the auto recharge option screen buttons. Index 0 goes back. Any other index drives a
 * two-step purchase: with no payment method yet, it opens payment selection for the chosen option.
 * Once a method is present, it builds a confirmation message and starts the product buy.
 */
package app.zalrelor

import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeOptionsActivity
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

class ZalreLorAutoRechargeOptionsClickListener(val activity: ZalreLorAutoRechargeOptionsActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 0) {
            activity.onBackPressed()
        } else if (activity.paymentMethod == null) {
            // The chosen billing option travels inside a nested bundle under
            // "MARKET_PLACE_ITEM_BUNDLE", flagged as already checked. The result comes back under
            // code 321.
            val selectPaymentIntent = Intent(activity, SelectPaymentMethodActivity::class.java).apply { putExtra("paymentType", "TAG") }
            val options = Bundle().apply {
                putParcelable("BILLING_OPTION", activity.selectedOption)
                putBoolean("BILLING_OPTION_CHECKED", true)
            }
            selectPaymentIntent.putExtra("MARKET_PLACE_ITEM_BUNDLE", options)
            activity.startActivityWithCode(selectPaymentIntent, 321, true)
        } else {
            // The confirmation text embeds the selected charge as a signed currency string. A null
            // selected option passes null to the formatter.
            val message = Message(
                activity.getString(R.string.global_confirmation),
                String.format(
                    activity.getString(R.string.toll_tag_product_dialog_message),
                    PriceFormatter.formatSignedCurrency(activity.selectedOption?.chargeValue, false),
                ),
            )
            // The same message is set on both the payment method and the request, and the request
            // carries the selected charge value with type "TAG" under code 235.
            activity.paymentMethod?.message = message
            val productBuyRequest = ProductBuyRequest().apply {
                paymentMethod = activity.paymentMethod
                this.message = message
                marketPlaceValue = activity.selectedOption?.chargeValue
                paymentType = "TAG"
            }
            activity.startProductBuy(productBuyRequest, 235)
        }
    }
}
