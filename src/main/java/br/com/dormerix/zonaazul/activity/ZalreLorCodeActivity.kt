package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import events.ScanErrorEvent
import events.ScanSuccessEvent
import events.ValidateSerialRequest
import analytics.AnalyticsHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import listeners.ActionListener
import app.insurer.ui.BaseComposeActivity

class ZalreLorCodeActivity : BaseComposeActivity(1) {

    // Request still waiting for its validation response
    var pendingEvent: ValidateSerialRequest? = null

    override fun onCodeSubmitted(code: String) {
        binding.submitButton.isEnabled = true
        binding.loading.show()
        // The request is kept so the result handlers can match their events against it; each new
        // submit replaces it, so results from older requests are dropped.
        pendingEvent = ValidateSerialRequest(binding.codeInput.text)
        EventBus.getDefault().post(pendingEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // category and screenName must be set before super.onCreate, because the base class may
        // read them while it sets itself up.
        category = "toll"
        screenName = AnalyticsHelper.getScreenName(null, R.string.screen_toll_tag_scan, this)
        super.onCreate(savedInstanceState)
        binding.setTitle("Código da tag")

        val type = intent.getStringExtra("type")
        binding.setType(type)
        // The mask groups the input into four blocks of four characters, for example "1234 5678
        // 9012 3456".
        binding.codeInput.mask = "#### #### #### ####"
        binding.actionButton.setOnClickListener(ActionListener(this, 5))
    }

    @Subscribe
    fun onEvent(event: ScanErrorEvent) {
        // Identity comparison (!==) ignores results meant for any request other than the latest
        // one sent from this screen.
        if (event.request !== pendingEvent) {
            return
        }
        binding.loading.hide()
        binding.submitButton.isEnabled = true
        DialogUtils.showError(this, event, 1, screenName)
    }

    @Subscribe
    fun onEvent(event: ScanSuccessEvent) {
        // Results for outdated or unrelated requests are ignored, so the activate screen opens
        // only once for the current code.
        if (event.request !== pendingEvent) {
            return
        }
        handleValidationSuccess()
        binding.loading.hide()

        val intent = Intent(this, ZalreLorActivateActivity::class.java)
        // The serial number is read again from the input and not from the request, so an edit made
        // while the request was in flight would be passed on.
        intent.putExtra("serialNumber", binding.codeInput.text)
        startActivity(intent)
        animateForward()
    }
}
