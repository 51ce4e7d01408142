/*
 * Shows an address form in a bottom sheet and fills it from a zip-code lookup, then reports the
 * saved address to an AddressFormListener. The lookup and the save go over the default EventBus:
 * requestAddressByZip posts a ZipCodeHolder, and the @Subscribe handlers only act on answers whose
 * request equals the one the sheet stored (zipCodeRequest for the lookup, stateRequest for
 * creation, cityRequest for updates). fillForm copies a UserAddress into the inputs, and validate
 * checks them before saving. The sheet registers with the bus while it is built and unregisters
 * when it leaves the window.
 */
package app.sheet

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BankSlipAddressBinding
import app.databinding2.MonthNames
import app.events.AddressHolder
import app.events.ZipCodeAddressEvent
import app.events.AddressUpdatedEvent
import app.events.AddressCreatedEvent
import app.events.AddressSaveFailure
import app.events.SaveAddressRequest
import app.events.DenialFailure
import app.events.TagFailure
import app.events.ZipCodeHolder
import app.valtanex.ViewTouchListener
import app.util.messages.BindingListAdapter
import app.util.messages.PaymentSheetHost
import callbacks.ErrorViewListener
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import java.net.ConnectException
import java.net.UnknownHostException
import app.network.EndpointException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AddressFormSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BottomSheetBase(context, attrs, defStyleAttr) {
    @JvmField var address: UserAddress? = null
    @JvmField val binding: BankSlipAddressBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_bank_slip_address, this, true)
    private var cityInput: FormMaskedInputView? = null
    var cityRequest: AddressHolder? = null
    private var complementInput: FormMaskedInputView? = null
    @JvmField var districtInput: FormMaskedInputView? = null
    private var dismissPopup: PaymentSheetHost? = null
    @JvmField var focusedInput: FormMaskedInputView? = null
    /**
     * Set by setFormData; once true, later fillForm calls no longer move the focus to the first
     * empty field.
     */
    var formDataSet = false
    private var listener: AddressFormListener? = null
    /**
     * False only between setFormData and the fillForm it calls, so the zip input is rewritten only
     * for data given from outside; a lookup result leaves the typed zip as it is.
     */
    var localUpdateUser = false
    /**
     * Set back to true whenever a save answer (success or failure) arrives for stateRequest or
     * cityRequest.
     */
    var loaded = false
    private var numberInput: FormMaskedInputView? = null
    @JvmField val adapter: BindingListAdapter
    @JvmField var state: String? = null
    @JvmField var stateInput: EditText? = null
    var stateRequest: SaveAddressRequest? = null
    private var streetInput: FormMaskedInputView? = null
    private val title = AnalyticsTracker.getScreenName(null, R.string.screen_bank_slip, context)
    @JvmField var zipCodeInput: FormMaskedInputView? = null
    /**
     * The last lookup request; lookup answers are compared with it so that answers to any other
     * request are ignored.
     */
    private var zipCodeRequest: ZipCodeHolder? = null

    init {
        val abl = binding.optionsList
        // Both flags start true, so a lookup result arriving before any setFormData leaves the zip
        // input untouched.
        loaded = true
        localUpdateUser = true
        val fieldListener = AddressFieldListener(this)
        val dialogView = binding.dialogLayout
        dialog = dialogView
        activity = AppUtils.unwrapActivity(context)
        val bottomPadding = AppUtils.getNavigationBarHeight(activity)
        // Lifts the confirm button by the navigation bar height so the bar does not cover it.
        binding.confirmButton.layoutParams = (binding.confirmButton.layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = bottomPadding }
        binding.closeButton.setOnClickListener(SheetClickListener(this, 0))
        binding.confirmButton.setOnClickListener(SheetClickListener(this, 1))
        // Registering here means the handlers below can run as soon as the sheet exists, before it
        // is attached; onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this)
        address = UserAddress()
        // The same touch listener instance serves both the content and the dialog layout.
        val touchListener = ViewTouchListener(this, 12)
        binding.content.setOnTouchListener(touchListener)
        dialogView.setOnTouchListener(touchListener)
        dismissPopup = PaymentSheetHost(context)
        // The popup only follows a failed zip lookup, so its retry repeats that lookup.
        dismissPopup?.setDismissEventListener(object : ErrorViewListener {
            override fun dismiss() {}

            override fun retry() = requestAddressByZip()
        })
        zipCodeInput = binding.zipCodeInput
        cityInput = binding.cityInput
        districtInput = binding.districtInput
        streetInput = binding.streetInput
        numberInput = binding.numberInput
        complementInput = binding.complementInput
        // Autofill hints need API 26; on older versions this block is skipped. Value 2 is
        // View.IMPORTANT_FOR_AUTOFILL_NO, so district, number and complement are left out of
        // autofill.
        if (Build.VERSION.SDK_INT >= 26) {
            zipCodeInput?.editText?.setAutofillHints("postalCode")
            cityInput?.editText?.setAutofillHints("addressLocality")
            districtInput?.editText?.setImportantForAutofill(2)
            streetInput?.editText?.setAutofillHints("streetAddress")
            numberInput?.editText?.setImportantForAutofill(2)
            complementInput?.editText?.setImportantForAutofill(2)
        }
        zipCodeInput?.setReceiver(fieldListener)
        cityInput?.setReceiver(fieldListener)
        districtInput?.setReceiver(fieldListener)
        streetInput?.setReceiver(fieldListener)
        // The number accepts only ASCII letters, digits and spaces; the complement below also
        // allows . : - and /.
        numberInput?.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ")
        numberInput?.setReceiver(fieldListener)
        complementInput?.setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.:-/ ")
        complementInput?.setReceiver(fieldListener)
        stateInput = binding.stateInput
        adapter = BindingListAdapter(this, getContext())
        // A tapped state goes to the field listener, which stores it and closes the list.
        adapter.itemClickListener = AddressFieldListener(this)
        binding.selectButton.setOnClickListener(SheetClickListener(this, 2))
        abl.setAdapter(adapter)
        abl.setLayoutManager(LinearLayoutManager(getContext()))
        // The list shown for picking a state is filled from MonthNames.list.
        adapter.setItems(MonthNames.list)
    }

    override fun onDetachedFromWindow() {
        // Guarded because unregistering a subscriber that is not registered throws in EventBus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Shows the loading view and posts the current address's zip code;
     * onEvent(ZipCodeAddressEvent) or onEvent(TagFailure) hides it again when the matching answer
     * comes.
     */
    fun requestAddressByZip() {
        binding.loading.show()
        zipCodeRequest = ZipCodeHolder(address?.zipCode)
        EventBus.getDefault().post(zipCodeRequest)
    }

    fun hideKeyboard() {
        (getContext().getSystemService("input_method") as InputMethodManager?)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Picks the first null field in the order zip, city, district, street, number, complement;
     * only null counts as empty, so an empty string is treated as filled. If none is null, the
     * confirm button asks for focus instead.
     */
    fun focusFirstEmptyField() {
        address?.apply {
            when {
                zipCode == null -> focusedInput = zipCodeInput
                city == null -> focusedInput = cityInput
                district == null -> focusedInput = districtInput
                street == null -> focusedInput = streetInput
                number == null -> focusedInput = numberInput
                complement == null -> focusedInput = complementInput
                else -> binding.confirmButton.requestFocus()
            }
        }
        focusedInput?.requestFocus()
        // DelayedFormAction is run on the main thread 300 ms after the focus change.
        Handler(Looper.getMainLooper()).postDelayed(DelayedFormAction(this, 0), 300)
    }

    /**
     * A null address changes nothing but still sets localUpdateUser back to true. The given object
     * replaces this.address, so later edits go into the caller's instance.
     */
    fun fillForm(address: UserAddress?) {
        address?.let {
            this.address = it
            if (!localUpdateUser && it.zipCode != null && it.zipCode!!.length > 0) zipCodeInput?.setText(it.zipCode)
            cityInput?.setText(it.city)
            state = it.state
            it.state = state
            stateInput?.setText(state)
            districtInput?.setText(it.district)
            streetInput?.setText(it.street)
            numberInput?.setText(it.number)
            complementInput?.setText(address.complement)
            // Only fills that do not come from setFormData move the focus, as after a zip lookup.
            if (!formDataSet) focusFirstEmptyField()
        }
        localUpdateUser = true
    }

    /**
     * Counts invalid fields among zip, city, state, district, street and number; complement is
     * never checked. With showError, two or more invalid fields give one general message, and a
     * single one gives its own message; for example, only the city invalid gives the city message
     * and clears just the city input. The state is valid when its input has text and state is not
     * null.
     */
    fun validate(showError: Boolean): Boolean {
        val zipCodeValid = zipCodeInput?.valid ?: false
        val cityValid = cityInput?.valid ?: false
        val stateValid = stateInput?.text != null && state != null
        val districtValid = districtInput?.valid ?: false
        val streetValid = streetInput?.valid ?: false
        val numberValid = numberInput?.valid ?: false
        val invalidFields = listOf(zipCodeValid, cityValid, stateValid, districtValid, streetValid, numberValid).count { !it }
        if (showError && invalidFields > 0) {
            val errorMessage = when {
                invalidFields > 1 -> {
                    context.getString(R.string.global_form_any_error_message).also {
                        // State has no clearField call because it is a plain EditText; the five
                        // masked inputs are cleared.
                        listOf(zipCodeInput, cityInput, districtInput, streetInput, numberInput).forEach { view -> clearField(view) }
                    }
                }
                !zipCodeValid -> {
                    context.getString(R.string.global_form_zipcode_error_message).also { clearField(zipCodeInput) }
                }
                !cityValid -> context.getString(R.string.global_form_city_error_message).also { clearField(cityInput) }
                !stateValid -> context.getString(R.string.global_form_state_error_message)
                !districtValid -> context.getString(R.string.global_form_district_error_message).also { clearField(districtInput) }
                !streetValid -> context.getString(R.string.global_form_street_error_message).also { clearField(streetInput) }
                !numberValid -> context.getString(R.string.global_form_number_error_message).also { clearField(numberInput) }
                else -> ""
            }
            ValidationUtils.showMessage(0, context, errorMessage, title)
        }
        // A fully valid form moves focus to the confirm button even when showError is false.
        if (invalidFields == 0) binding.confirmButton.requestFocus()
        return invalidFields == 0
    }

    @Subscribe
    fun onEvent(event: ZipCodeAddressEvent) {
        val userCompleteAddress = event.address
        // Equality with the stored request ties this answer to the latest lookup; answers for
        // other requests leave the loading view and the form alone.
        if (event.request == zipCodeRequest) {
            binding.loading.hide()
            // An address without a zip code is dropped, so the inputs keep what the user typed.
            if (userCompleteAddress?.zipCode != null) fillForm(userCompleteAddress)
        }
    }

    fun setFormData(address: UserAddress?) {
        localUpdateUser = false
        formDataSet = true
        fillForm(address)
    }

    fun setListener(listener: AddressFormListener?) {
        this.listener = listener
    }

    @Subscribe
    fun onEvent(event: TagFailure) {
        if (event.request == zipCodeRequest) {
            binding.loading.hide()
            // ConnectException shows the popup as "CONNECT", EndpointException as "TIMEOUT" and
            // UnknownHostException as "UNKNOWN"; the popup's retry repeats the lookup.
            val connectException = event.throwable is ConnectException
            val endpointException = event.throwable is EndpointException
            val unknownHostException = event.throwable is UnknownHostException
            val popup = dismissPopup
            if ((connectException || endpointException || unknownHostException) && popup != null) {
                popup.show(getContext(), if (connectException) "CONNECT" else if (endpointException) "TIMEOUT" else "UNKNOWN")
                return
            }
            // Any other failure, or one of those when no popup exists, goes to
            // ValidationUtils.handleError.
            ValidationUtils.handleError(getContext(), event, 1, title)
        }
    }

    @Subscribe
    fun onEvent(event: AddressCreatedEvent) {
        // Only the save recorded in stateRequest counts; on success the listener gets
        // this.address, then the close button is clicked so the close path runs.
        if (event.request == stateRequest) {
            loaded = true
            binding.loading.hide()
            // The screen that opened the sheet goes on with the saved address.
            address?.let { saved -> listener?.onAddressSaved(saved) }
            binding.closeButton.performClick()
        }
    }

    @Subscribe
    fun onEvent(event: AddressSaveFailure) {
        if (event.request == stateRequest) {
            loaded = true
            binding.loading.hide()
            ValidationUtils.handleError(getContext(), event, 1, title)
        }
    }

    @Subscribe
    fun onEvent(event: AddressUpdatedEvent) {
        // Handled the same way as AddressCreatedEvent, but matched against cityRequest.
        if (event.request == cityRequest) {
            loaded = true
            binding.loading.hide()
            address?.let { saved -> listener?.onAddressSaved(saved) }
            binding.closeButton.performClick()
        }
    }

    @Subscribe
    fun onEvent(event: DenialFailure) {
        if (event.request == cityRequest) {
            loaded = true
            binding.loading.hide()
            ValidationUtils.handleError(getContext(), event, 1, title)
        }
    }

    /** The close button's delayed action (see SheetClickListener): the sheet goes away. */
    fun onClickListener() {
        dismiss()
    }

    /**
     * Puts the inputs back in line with the current address, as before showing the sheet again.
     */
    fun refresh() {
        fillForm(address)
    }

    /** Starts over with an empty address and the state list closed. */
    fun reset() {
        // Gives a fresh UserAddress while the inputs keep their text; validate(false) shows no
        // message, so its only visible effect is moving focus to the confirm button when every
        // field is still valid.
        address = UserAddress()
        binding.stateLayout.visibility = GONE
        validate(false)
    }

    companion object {
        const val FLAG = 0

        /**
         * Null inputs are skipped; otherwise the input's updateState is called.
         */
        @JvmStatic
        fun clearField(input: FormMaskedInputView?) {
            input?.updateState()
        }
    }
}
