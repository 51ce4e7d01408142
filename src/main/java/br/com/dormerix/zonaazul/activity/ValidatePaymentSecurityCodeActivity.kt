/*
 * Asks for a card security code and returns it to the caller: RESULT_OK with a "securityCode"
 * extra added to the launching intent, or RESULT_CANCELED on back. The "productBuyRequest" extra
 * is required, and without it the screen closes before the input and submit button are set up. It
 * also records a screen view and pads the root layout by the system bar insets.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.jalravo.bhz.R
import com.google.android.material.textfield.TextInputEditText
import app.databinding.CardSecurityCodeBindingBase
import app.ui2.BaseActivity

class ValidatePaymentSecurityCodeActivity : BaseActivity() {

    lateinit var binding: CardSecurityCodeBindingBase

    var securityCodeInput: TextInputEditText? = null

    override fun onBackPressed() {
        // Setting the result before super ensures it is in place when the activity finishes; the
        // caller gets its own intent back.
        setResult(RESULT_CANCELED, intent)

        super.onBackPressed()

        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_validate_payment_security_code
        )

        // tag must be set before trackScreen, which receives it.
        tag = AnalyticsTracker.screenName(null, R.string.screen_card_validation_security_code, this)
        val tracker = AnalyticsTracker.getInstance(this)
        tracker.trackScreen(this, tag)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        binding.appBar.setTitle(R.string.payment_card_validation_navigation_title)

        val productBuyRequest = intent.getParcelableExtra<ProductBuyRequest>(
            "productBuyRequest"
        )

        if (productBuyRequest == null) {
            // Closes without setting a result, so the caller sees RESULT_CANCELED with no data.
            finish()
            return
        }

        val creditCard = productBuyRequest.paymentMethod

        securityCodeInput = binding.input
        securityCodeInput?.requestFocus()

        binding.submit.setOnClickListener {
            // The text is returned as typed, and an empty field gives an empty string.
            val securityCode = securityCodeInput?.text?.toString()
            // putExtra changes and returns the launching intent itself, so the result also carries
            // the original extras, including productBuyRequest.
            setResult(RESULT_OK, intent.putExtra("securityCode", securityCode))
            finish()
            transitionFromLeft()
        }
        // Each insets pass replaces the root padding with the current system bar sizes. The insets
        // are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

}
