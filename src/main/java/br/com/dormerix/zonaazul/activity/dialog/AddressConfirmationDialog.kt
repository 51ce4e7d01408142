/*
 * Shows the address from an order request passed in the launching intent and lets the user confirm
 * or cancel it. Confirm finishes with RESULT_OK and an empty intent. Cancel finishes without
 * setting a result, so the caller gets the default cancelled code. Back presses are ignored, so
 * only the two buttons close the screen.
 */
package br.com.dormerix.zonaazul.activity.dialog

import app.analytics.AnalyticsTracker as Analytics
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.ZalreLorOrderRequestBody
import br.com.dormerix.zonaazul.utils.AddressUtils
import br.com.jalravo.bhz.R
import databinding.DialogAddressConfirmationBinding

@StabilityInferred(parameters = 0)
class AddressConfirmationDialog : BaseActivity() {

    var orderRequest: ZalreLorOrderRequestBody? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DialogAddressConfirmationBinding>(this, R.layout.dialog_address_confirmation)

        // Kept in a field so onResume can choose the analytics screen name from it.
        orderRequest = intent.getParcelableExtra("zalreLorOrderRequestBody")

        // -1 marks a missing extra. Zero or negative values leave the binding's quantity unset.
        val quantity = intent.getIntExtra("MARKET_PLACE_QUANTITY", -1)
        if (quantity > 0) {
            binding.setQuantity(quantity)
        }

        if (orderRequest == null) {
            finish()
            return
        }

        val address = orderRequest!!.address

        binding.setAddress(AddressUtils.formatAddress(address))
        binding.cancelButton.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        screenName = if (orderRequest?.address == null) {
            Analytics.screenName(null, R.string.screen_toll_tag_new_address, this)
        } else {
            Analytics.screenName(null, R.string.screen_toll_tag_address, this)
        }

        Analytics.getInstance(this).trackScreen(this, screenName)
    }

    override fun onBackPressed() {}
}
