/*
 * Collects a postal address for a micro-insurance flow, filling the form from zip code lookups and
 * checking it before submission. onCreate reads the intent extras, wires the inputs and lists, and
 * schedules a lookup when a zip code was passed in. Lookups are sent on the EventBus as a
 * ZipCodeHolder kept in zipCodeRequest. The ZipCodeAddressEvent and TagFailure handlers act only
 * on the reply to that exact object, so a newer request silences older replies. validateForm
 * counts the invalid fields, shows one message for them and moves focus to the submit button when
 * nothing is invalid.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.insurer.ui.ChoiceOptionsAdapter
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import clicks.ClickDebouncer
import app.databinding2.MonthNames
import app.databinding.ActivityMicroInsuranceAddressBinding
import layout.SpacerHelper
import app.events.ZipCodeAddressEvent
import app.events.TagFailure
import app.events.ZipCodeHolder
import app.ui.ClickHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.valtanex.ViewTouchListener
import app.ui2.AddressFormCallbacks
import app.ui2.BaseActivity
import app.ui2.MicroInsuranceAddressRunnable
import app.ui2.MicroInsuranceAddressClickListener

class MicroInsuranceAddressActivity : BaseActivity() {

    lateinit var binding :ActivityMicroInsuranceAddressBinding

    lateinit var inputState : EditText
    lateinit var inputZipCode: FormMaskedInputView
    lateinit var inputCity: FormMaskedInputView
    lateinit var inputDistrict: FormMaskedInputView
    lateinit var inputStreet: FormMaskedInputView
    lateinit var inputNumber: FormMaskedInputView
    lateinit var inputComplement: FormMaskedInputView


    lateinit var stateAdapter: ChoiceOptionsAdapter
    /**
     * Set in the shown code only from a lookup reply, and validateForm treats the state as missing
     * while it is null, whatever the state input shows.
     */
    var state: String? = null

    var microInsurance: MicroInsurance? = null
    /**
     * Holds -1 rather than null once onCreate has run without an "activationId" extra, because
     * getLongExtra falls back to that default.
     */
    var activationId : Long? = null
    var initialZipCode: String? = null

    lateinit var userAddress: UserAddress
    /**
     * While false, the next accepted lookup reply also overwrites the zip code input, and then
     * sets this back to true.
     */
    var zipCodeSynced: Boolean = true

    /**
     * Cleared at the start of each accepted lookup reply, then set to the first field that the
     * reply left empty.
     */
    var firstInvalidField: FormMaskedInputView? = null

    /**
     * Acts as an identity token: event handlers compare against it with === rather than by value.
     */
    var zipCodeRequest: ZipCodeHolder? = null

    // Looks the address up again for the current zip code
    override fun onConnectivityChanged(show: Boolean) {
        // Only re-sends a lookup when an address with a zip code is already held, and the loader
        // is shown only when show is true.
        if (userAddress.zipCode != null) {
            if (show) binding.loader.show()
            zipCodeRequest = ZipCodeHolder(userAddress.zipCode)
            EventBus.getDefault().post(zipCodeRequest)
        }
    }

    /**
     * This one instance is the receiver for every masked input, while keyboard submit, the state
     * list and window insets each get their own AddressFormCallbacks.
     */
    val receiver = AddressFormCallbacks(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_micro_insurance_address)

        // Pushes the back button down by the status bar height so it sits below that bar.
        val backButtonParams = binding.backButton.layoutParams as ViewGroup.MarginLayoutParams
        backButtonParams.topMargin = AppUtils.getStatusBarHeight()
        binding.backButton.layoutParams = backButtonParams

        microInsurance = intent.getParcelableExtra("microInsurance")
        initialZipCode = intent.getStringExtra("zipCode")
        activationId = intent.getLongExtra("activationId", -1)

        tag = AnalyticsTracker.screenName(null, R.string.screen_micro_insurance_address, this)

        binding.backButton.setOnClickListener(MicroInsuranceAddressClickListener(this, 0))



        userAddress = UserAddress()
        binding.scrollView.setOnTouchListener(ViewTouchListener(this, 3))
        inputZipCode = binding.inputZipCode
        inputCity = binding.inputCity
        inputDistrict = binding.inputDistrict
        inputStreet = binding.inputStreet
        inputNumber = binding.inputNumber
        inputComplement = binding.inputComplement
        val receiver2 = AddressFormCallbacks(this)
        inputZipCode.setKeyboardSubmitListener(receiver2)
        inputCity.setKeyboardSubmitListener(receiver2)
        inputDistrict.setKeyboardSubmitListener(receiver2)
        inputStreet.setKeyboardSubmitListener(receiver2)
        inputNumber.setKeyboardSubmitListener(receiver2)
        inputComplement.setKeyboardSubmitListener(receiver2)

        // The autofill calls exist only from API 26, so older devices get no hints, and the
        // district, number and complement fields are kept out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.inputZipCode.editText.setAutofillHints(View.AUTOFILL_HINT_POSTAL_CODE)
            this.inputCity.editText.setAutofillHints("addressLocality")
            this.inputDistrict.editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            this.inputStreet.editText.setAutofillHints("streetAddress")
            this.inputNumber.editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            this.inputComplement.editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        inputZipCode.setReceiver(receiver)
        inputCity.setReceiver(receiver)
        inputDistrict.setReceiver(receiver)
        inputStreet.setReceiver(receiver)

        // Limits the number field to ASCII letters, digits and space, while the complement field
        // below also allows . : - and /.
        inputNumber.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ")
        inputNumber.setReceiver(receiver)
        inputComplement.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.:-/ ")
        inputComplement.setReceiver(receiver)

        inputState = binding.inputState
        stateAdapter = ChoiceOptionsAdapter(this)
        stateAdapter.callbacks = AddressFormCallbacks(this)

        // A lookup for an incoming zip code is started only after a 300 ms delay, and only when
        // the intent carried one.
        if (initialZipCode != null) {
            DelayUtils.runDelayed(this, MicroInsuranceAddressRunnable(this, 1), 300, false)
        }

        binding.continueButton.setOnClickListener(MicroInsuranceAddressClickListener(this, 1))

    binding.stateList.adapter = stateAdapter

    SpacerHelper.setLinearLayoutManager(binding.stateList, 1)

    // The state choices come from MonthNames.list.
    stateAdapter.setItems(MonthNames.list)
    // The submit tap passes through ClickDebouncer before reaching the ClickHandler built with
    // receiver2 and 21.
    binding.submitButton.setOnClickListener(ClickDebouncer(ClickHandler(receiver2, 21)))
    ViewCompat.setOnApplyWindowInsetsListener(binding.contentView, AddressFormCallbacks(this))
}


    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * dialog only controls whether an error message is shown, and the result is true when all six
     * required fields are valid. The complement field is not checked.
     */
    fun validateForm(dialog: Boolean): Boolean {
        val valid1 = this.inputZipCode.valid
        val valid2 = this.inputCity.valid
        // The state field is an EditText without updateState, so its error shows only in the
        // message and never on the field.
        val valid3 = this.inputState.text != null && this.state != null
        val valid4 = this.inputDistrict.valid
        val valid5 = this.inputStreet.valid
        val valid6 = this.inputNumber.valid
        // Each term is 1 for an invalid field and 0 for a valid one, because 1 xor 1 is 0 and 1
        // xor 0 is 1. With only city and number invalid, errors is 2.
        var errors = (1 xor (if (valid2) 1 else 0)) + (1 xor (if (valid1) 1 else 0)) + (1 xor (if (valid3) 1 else 0)) + (1 xor (if (valid4) 1 else 0)) + (1 xor (if (valid5) 1 else 0)) + (1 xor (if (valid6) 1 else 0))

        if (dialog && errors > 0) {
            var message = ""
            // With two or more errors one general message is shown and every masked input
            // refreshes its state. With a single error, the chain below picks that field's own
            // message in the order zip, city, state, district, street, number.
            if (errors > 1)
            {
                message = getString(R.string.global_form_any_error_message)
                inputZipCode.updateState()
                inputCity.updateState()
                inputDistrict.updateState()
                inputStreet.updateState()
                inputNumber.updateState()
            }
            else if (!valid1) {
                message = getString(R.string.global_form_zipcode_error_message)
                inputZipCode.updateState()
            }
            else if (!valid2) {
                message = getString(R.string.global_form_city_error_message)
                inputCity.updateState()
            }
            else if (!valid3) {
                message = getString(R.string.global_form_state_error_message)
            }
            else if (!valid4) {
                message = getString(R.string.global_form_district_error_message)
                inputDistrict.updateState()
            }
            else if (!valid5) {
                message = getString(R.string.global_form_street_error_message)
                inputStreet.updateState()
            }
            else if (!valid6) {
                message = getString(R.string.global_form_number_error_message)
                inputNumber.updateState()
            }
            // Called once for any error count above zero, after the branch has picked the message.
            ValidationUtils.showMessage(0, this, message, tag)
        }

        // Focus moves to the submit button whenever the form is valid, even when dialog is
        // false.
        if (errors == 0) {
            binding.submitButton.requestFocus()
        }
        return errors == 0
    }


    @Subscribe
    fun onEvent(event: ZipCodeAddressEvent) {
        // This local shadows the userAddress field, which is replaced only when the reply has an
        // address with a zip code.
        val userAddress = event.address
        // Only the reply to the latest lookup is handled. The check is by reference, so a reply to
        // an earlier ZipCodeHolder that was replaced in zipCodeRequest is ignored.
        if (event.request === zipCodeRequest) {
            binding.loader.hide()
            if (userAddress != null && userAddress.zipCode != null) {
                this.userAddress = userAddress
                // The reply's zip code is written into the input only when it is not empty, so an
                // empty value leaves what the user typed.
                if (!zipCodeSynced && userAddress.zipCode != null) {
                    val zipCode = userAddress.zipCode
                    if (zipCode != null && zipCode.length > 0) {
                        inputZipCode.setText(userAddress.zipCode)
                    }
                }
                // Every other field is overwritten with the reply's values, including number and
                // complement, even when the reply leaves them null.
                inputCity.setText(userAddress.city)
                state = userAddress.state
                userAddress.state = state
                inputState.setText(state)
                this.inputDistrict.setText(userAddress.district)
                this.inputStreet.setText(userAddress.street)
                this.inputNumber.setText(userAddress.number)
                this.inputComplement.setText(userAddress.complement)
                this.firstInvalidField = null
                // The first null field in the order zip, city, district, street, number,
                // complement gets focus. When all of them are present, the submit button gets
                // focus.
                if (userAddress.zipCode == null) {
                    this.firstInvalidField = this.inputZipCode
                }
                else if (userAddress.city == null) {
                    this.firstInvalidField = this.inputCity
                }
                else if (userAddress.district == null) {
                    this.firstInvalidField = this.inputDistrict
                }
                else if (userAddress.street == null) {
                    this.firstInvalidField = this.inputStreet
                }
                else if (userAddress.number == null) {
                    this.firstInvalidField = this.inputNumber
                }
                else if (userAddress.complement == null) {
                    this.firstInvalidField = this.inputComplement
                }
                else {
                    binding.submitButton.requestFocus()
                }

                // firstInvalidField is cleared for each reply, so only a field chosen by this
                // reply is focused.
                if (this.firstInvalidField != null)
                {
                    this.firstInvalidField!!.requestFocus()
                    // Runs MicroInsuranceAddressRunnable with 0 on the main looper after 300 ms,
                    // once the focus request has been made.
                    Handler(Looper.getMainLooper()).postDelayed(MicroInsuranceAddressRunnable(this, 0), 300)
                }
                zipCodeSynced = true
            }
        }
    }

    @Subscribe
    fun onEvent(event: TagFailure) {
        // A failure is handled only for the current request, so an error from a replaced lookup
        // neither hides the loader nor shows anything.
        if (event.request === zipCodeRequest) {
            binding.loader.hide()
            handleRequestError(event)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Returns RESULT_CANCELED with the intent that started this screen, and finishes without
        // calling super.onBackPressed, which is what the SuppressLint annotation covers.
        this.setResult(Activity.RESULT_CANCELED, intent)
        finish()
        transitionFromLeft()
    }

    override fun onResume() {
        super.onResume()

        // Reports the screen on every resume, using the tag set in onCreate.
        AnalyticsTracker.from(this).trackScreen(this, this.tag)
    }
}
