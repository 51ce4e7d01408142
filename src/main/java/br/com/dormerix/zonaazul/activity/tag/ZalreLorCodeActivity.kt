/*
 * Lets the user type a tag's code by hand and validates it through the EventBus. The confirm
 * button and the keyboard's submit action both call submitIfValid, which sends a new
 * TagValidationRequest and blocks further submissions. An OfflineLoad reply opens the activation
 * screen with the typed code, while a TagValidateFailure reply shows the error. Either reply is
 * acted on only when it carries the request this screen sent.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorActivateActivity
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import android.view.inputmethod.InputMethodManager
import app.databinding.ActivityTollTagCodeBinding
import app.ui2.BaseActivity
import app.events.OfflineLoad
import app.events.TagValidateFailure
import app.events.TagValidationRequest

class ZalreLorCodeActivity : BaseActivity() {
    /**
     * Kept so that replies to other requests, or to an earlier submission, can be told apart by
     * reference.
     */
    private var pendingRequest: TagValidationRequest? = null
    private var journeyVersion: String? = null
    /**
     * True from submission until a matching reply arrives; while it is set, submitIfValid does
     * nothing, so a double tap sends one request.
     */
    private var submitting = false
    lateinit var binding: ActivityTollTagCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        journeyVersion = "toll"
        tag = AnalyticsTracker.screenName(null, R.string.screen_toll_tag_scan, this)
        super.onCreate(savedInstanceState)
        binding = ActivityTollTagCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setTitle("Código da tag")
        binding.setType(intent.getStringExtra("type"))
        // The mask groups the code into four blocks of four characters.
        binding.codeInput.setMask("#### #### #### ####")
        binding.closeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The confirm button and the keyboard's send action both submit a valid code.
        binding.confirmButton.setOnClickListener { submitIfValid() }
        binding.codeInput.setKeyboardSubmitListener { submitIfValid() }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).logScreenView(this, tag)
    }

    private fun submitIfValid() {
        if (!submitting && binding.codeInput.validate()) {
            onCodeSubmitted(binding.codeInput.text)
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun onCodeSubmitted(code: String) {
        submitting = true
        binding.confirmButton.isEnabled = false
        binding.loadingView.show()

        // A new object is made for each submission, so the === checks below accept only replies to
        // this one.
        pendingRequest = TagValidationRequest(binding.codeInput.text)

        EventBus.getDefault().post(pendingRequest)
    }

    @Subscribe
    fun onEvent(event: OfflineLoad) {
        if (event.request === pendingRequest) {
            hideKeyboard()
            binding.loadingView.hide()
            // The flag and button are reset before the next screen opens, so coming back allows
            // another submission.
            submitting = false
            binding.confirmButton.isEnabled = true

            val intent = Intent(this, ZalreLorActivateActivity::class.java)
            intent.putExtra("serialNumber", binding.codeInput.text)
            startActivity(intent)
            applyOpenTransition()
        }
    }

    @Subscribe
    fun onEvent(event: TagValidateFailure) {
        if (event.request === pendingRequest) {
            binding.loadingView.hide()
            submitting = false
            binding.confirmButton.isEnabled = true
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }
}
