/*
 * Collects a tag code, sends it for validation over EventBus and reacts to the asynchronous
 * answer. On confirm, the input is validated, the button is disabled, a loader is shown and a
 * TagValidationRequest is posted and remembered. Each response event is handled only when its
 * request is that same object. A failure restores the UI and shows an error dialog, while
 * OfflineLoad opens the activation screen with the typed code.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.events.TagValidateFailure
import app.events.OfflineLoad
import app.events.TagValidationRequest
import app.analytics.AnalyticsTracker
import android.view.inputmethod.InputMethodManager
import app.databinding.ActivityTollTagCodeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui2.BaseActivity

class ZalreLorCodeActivity : BaseActivity() {
    lateinit var binding: ActivityTollTagCodeBinding
    var category: String? = null

    // Request still waiting for its validation response
    var pendingEvent: TagValidationRequest? = null

    fun onCodeSubmitted(code: String) {
        binding.confirmButton.isEnabled = false
        binding.loadingView.show()
        // The request is stored before posting, so a reply delivered during post() still matches
        // pendingEvent.
        pendingEvent = TagValidationRequest(binding.codeInput.text)
        EventBus.getDefault().post(pendingEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The category and screenName are assigned before super.onCreate, so they are already set
        // while the base class initialises.
        category = "toll"
        screenName = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_scan, this)
        super.onCreate(savedInstanceState)
        binding = ActivityTollTagCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setTitle("Código da tag")

        val type = intent.getStringExtra("type")
        binding.setType(type)
        binding.codeInput.setMask("#### #### #### ####")
        binding.closeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.confirmButton.setOnClickListener { if (binding.codeInput.validate()) onCodeSubmitted(binding.codeInput.text) }
    }

    @Subscribe
    fun onEvent(event: TagValidateFailure) {
        // The check uses reference identity, not equality, so an event carrying an equal but
        // different request object is ignored, and the UI state stays tied to the latest
        // submission.
        if (event.request !== pendingEvent) {
            return
        }
        binding.loadingView.hide()
        binding.confirmButton.isEnabled = true
        DialogUtils.showError(this, event, 1, screenName)
    }

    @Subscribe
    fun onEvent(event: OfflineLoad) {
        if (event.request !== pendingEvent) {
            return
        }
        // After a match, the keyboard is closed and the button re-enabled before moving forward,
        // so returning from the activation screen finds the form usable again.
        handleValidationSuccess()
        binding.loadingView.hide()
        binding.confirmButton.isEnabled = true

        val intent = Intent(this, ZalreLorActivateActivity::class.java)
        intent.putExtra("serialNumber", binding.codeInput.text)
        startActivity(intent)
        animateForward()
    }

    // Hides the keyboard once the code has been accepted.
    private fun handleValidationSuccess() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
