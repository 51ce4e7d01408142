/*
 * Takes a typed ticket code in pay mode. Once a code is entered, it hides the keyboard and opens
 * EstaparPayTicketActivity with that code as the barcode extra.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import br.com.jalravo.bhz.R
import app.ui2.TicketCodeActivity

class EstaparPayCodeTicketActivity : TicketCodeActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        // mode and tag are set before super.onCreate so they are in place when the base onCreate
        // runs.
        mode = "pay"
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_pay_code_ticket, this)
        super.onCreate(savedInstanceState)
        ticketBinding().inputField.backgroundTintMode
        ticketBinding().setFlow("pay")
        ticketBinding().setLabel("Código de barras")
    }

    override fun onCodeEntered(it: String) {
        hideKeyboard()
        startActivityForResult(Intent(this, EstaparPayTicketActivity::class.java).apply {
            putExtra("barcode", it)
        }, 0)
        animateForward()
    }
}
