/*
 * Collects a phone number for a micro insurance and, once the matching user-update event arrives,
 * sends the user on to that insurance ticket's help destination. The insurance arrives as a
 * parcelable extra in onCreate. MicroInsurancePhoneListener instances built on this activity
 * receive keyboard submit, input changes, the debounced submit click and window insets. Two
 * EventBus handlers act only when the event's request equals requestTag: success hides the loader
 * and routes by help type, while failure hides the loader and shows an error dialog.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import org.greenrobot.eventbus.Subscribe
import app.databinding.ActivityMicroInsurancePhoneBinding
import app.events.UserUpdatedEvent
import app.events.ParamMap
import app.events.PlateFailure
import app.ui.ClickHandler
import app.ui2.BaseActivity
import app.ui2.MicroInsurancePhoneListener
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import clicks.ClickDebouncer

class MicroInsurancePhoneActivity : BaseActivity() {

    lateinit var binding: ActivityMicroInsurancePhoneBinding
    lateinit var phoneInput: FormMaskedInputView
    var phoneNumber: String? = null
    var insurance: MicroInsurance? = null
    /**
     * Both event handlers compare this with event.request by equality and ignore any event that
     * does not match.
     */
    var requestTag: ParamMap? = null

    override fun onBackPressed() {
        // Hands the launching intent back unchanged with a cancel result before closing.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_micro_insurance_phone)
        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.header.setTitle(R.string.micro_insurance_help_navigation_title)

        tag = AnalyticsTracker.screenName(
            null,
            R.string.screen_micro_insurance_phone,
            this
        )

        // This is null when the extra is absent, and later code reaches the help data only through
        // safe calls.
        insurance = intent.getParcelableExtra("microInsurance")

        val listener = MicroInsurancePhoneListener(this)

        phoneInput = binding.inputPhone
        phoneInput.setKeyboardSubmitListener(listener)
        phoneInput.requestFocus()
        phoneInput.setReceiver(MicroInsurancePhoneListener(this))

        binding.submitButton.setOnClickListener(ClickDebouncer(ClickHandler(listener, 22)))

        ViewCompat.setOnApplyWindowInsetsListener(binding.container, MicroInsurancePhoneListener(this))
    }

    @Subscribe
    fun onEvent(event: UserUpdatedEvent) {
        if (event.request == requestTag) {
            binding.loadingView.hide()
            // With no insurance, ticket or help, help is null and control falls through to
            // openWebView with a null URL.
            val help = insurance?.ticket?.help
            if (help != null) {
                val type = help.type
                // The comparison is case-sensitive, so only the exact upper-case value opens
                // WhatsAppLandingActivity. Any other type, or a null type, opens the help URL
                // instead.
                if (type != null && type.equals("WHATSAPP")) {
                    val intent = Intent(this@MicroInsurancePhoneActivity, WhatsAppLandingActivity::class.java)
                    intent.putExtra("microInsurance", insurance)
                    startActivity(intent)
                    transitionFromRight()
                    // Returning here skips the web view, so only one destination opens.
                    return
                }
            }

            openWebView(
                null,
                help?.url,
                tag,
                null,
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every return to the foreground, using the name computed in
        // onCreate.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: PlateFailure) {
        if (event.request == requestTag) {
            binding.loadingView.hide()
            DialogUtils.showError(
                this,
                event,
                1,
                tag
            )
        }
    }
}
