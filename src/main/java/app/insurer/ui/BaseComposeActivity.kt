/*
 * Provides one activity base for two screens, with the mode given by the subclass selecting the
 * behaviour of nearly every method. Four untyped fields hold different objects in each mode and
 * are cast where they are used. The init block runs before onCreate and prepares what each mode
 * needs first: mode 1 gets an input receiver, while mode 0 and any other value get a Compose
 * loading flag and an analytics map. onCreate then fills in the rest: mode 0 reads launch and
 * preference data and builds a help sheet, and mode 1 inflates a data-binding layout, resolves a
 * vehicle and wires the listeners. The typed getters work only in their own mode and only after
 * onCreate; used too early they throw UninitializedPropertyAccessException, and used in the other
 * mode they throw ClassCastException.
 */
package app.insurer.ui

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.ActionCallback
import app.analytics.AnalyticsTracker
import app.databinding.ActivityRegisterCodeBinding
import session.SessionStore
import app.trip.TripBookEvent
import app.ui2.BaseActivity
import app.ui2.RegisterCodeClickListener
import app.ui2.PlanReminderPreviewLambda
import app.util.messages.ItemSheet
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R

// Shared base of two screens: mode 0 is the insurer flow, mode 1 is the gift card code entry.
abstract class BaseComposeActivity(@JvmField val mode: Int) : BaseActivity() {
    /**
     * Only mode 0's onCreate assigns this here, from preferences; mode 1's back handling also
     * sends it to analytics.
     */
    @JvmField
    var journeyVersion: String? = null

    // Mode 0: pre-checkout id; mode 1: vehicle bottom sheet.
    @JvmField
    var selectionRef: Any? = null

    // Mode 0: loading state; mode 1: data binding.
    @JvmField
    var viewState: Any? = null

    // Mode 0: analytics parameters; mode 1: code input view.
    @JvmField
    var inputRef: Any? = null

    // Mode 0: combo help selector; mode 1: input receiver.
    @JvmField
    var helper: Any? = null

    /**
     * This runs in the constructor, before onCreate. Any mode other than 1, not only 0, gets the
     * loading state and the map.
     */
    init {
        when (mode) {
            1 -> helper = PlanReminderPreviewLambda(this)
            else -> {
                viewState = mutableStateOf(false)
                inputRef = HashMap<Any?, Any?>()
            }
        }
    }

    /** Mode 0: the loading flag shown by the screen's LoadingViewCompose. */
    @Suppress("UNCHECKED_CAST")
    val loadingState: MutableState<Boolean>
        get() = viewState as MutableState<Boolean>

    /** Mode 0: the analytics parameters (journey_version) sent with each tracked screen. */
    @Suppress("UNCHECKED_CAST")
    val analyticsProperties: HashMap<String, Any>?
        get() = inputRef as HashMap<String, Any>?

    /** Mode 0: the PRE_CHECKOUT_ID_EXTRA of the launch intent, -1 when absent. */
    val preCheckoutId: Int?
        get() = selectionRef as Int?

    /** Mode 0 shows the loading overlay while a request runs. */
    override fun showLoading() {
        // Delegates to onBeforeLogin, which raises the Compose loading flag in mode 0 and does
        // nothing in mode 1.
        onBeforeLogin()
    }

    /**
     * Delegates to onRequestFinished, which clears the loading flag in mode 0.
     */
    override fun hideLoading() {
        onRequestFinished()
    }

    /** Leaves the screen with the back transition. */
    open fun navigateBack() {
        // The transition is applied after finish so the closing activity animates in from the
        // left.
        finish()
        transitionFromLeft()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBeforeLogin() {
        when (mode) {
            // In mode 1 viewState holds the binding, so this cast is done only in mode 0.
            0 -> (viewState as MutableState<Boolean>).value = true
            else -> return
        }
    }

    open fun getBinding(): ActivityRegisterCodeBinding {
        // Works only in mode 1 after onCreate has stored the binding in viewState; in mode 0
        // viewState holds a MutableState and the cast throws ClassCastException.
        val binding = viewState as ActivityRegisterCodeBinding?
        if (binding == null) {
            throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
        }
        return binding
    }

    open fun getComboHelpSelectorView(): ItemSheet {
        // In mode 1 helper holds the input receiver, so only mode 0 can reach an ItemSheet here,
        // and only after onCreate creates it.
        val selectorView = helper as ItemSheet?
        if (selectorView == null) {
            throw UninitializedPropertyAccessException(
                "lateinit property comboHelpSelectorView has not been initialized"
            )
        }
        return selectorView
    }

    open fun hideKeyboard() {
        // The keyboard is hidden through the binding's root window token, so this relies on the
        // mode 1 binding being set.
        val systemService = getSystemService("input_method")
        (systemService as InputMethodManager).hideSoftInputFromWindow(getBinding().root.windowToken, 0)
    }

    /**
     * Empty here; a subclass can override it.
     */
    open fun onSetupComplete() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRequestFinished() {
        when (mode) {
            0 -> (viewState as MutableState<Boolean>).value = false
            else -> return
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (mode) {
            1 -> {
                // Request codes 205 and 206 are handled alike when the result is RESULT_OK (-1):
                // the vehicle extra is read and set on the binding, and it becomes null if no data
                // came back. Other results go to the superclass.
                if (requestCode == 205 && resultCode == -1) {
                    vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                    getBinding().setVehicle(vehicle)
                } else if (requestCode == 206 && resultCode == -1) {
                    vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                    getBinding().setVehicle(vehicle)
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (mode) {
            0 -> {
                // In mode 0, a first back press only dismisses the help sheet when it is showing;
                // a press with the sheet closed finishes the screen, applies the transition and
                // calls the superclass.
                if (getComboHelpSelectorView().isShowing()) {
                    getComboHelpSelectorView().dismiss(true)
                } else {
                    finish()
                    transitionFromLeft()
                    super.onBackPressed()
                }
            }
            else -> {
                // The keyboard is hidden before the sheet is checked, so it closes on every back
                // press in mode 1.
                hideKeyboard()
                val sheet = selectionRef as SelectVehicleBottomSheet?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property selectVehicleBottomSheet has not been initialized"
                    )
                // When the sheet reports hidden or collapsed, the press is used only to call
                // collapse and the screen stays open; otherwise the activity goes back, animates
                // and logs a back click with the tag and journey version.
                if (sheet.isHiddenOrCollapsed()) {
                    val sheet1 = selectionRef as SelectVehicleBottomSheet?
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property selectVehicleBottomSheet has not been initialized"
                        )
                    sheet1.collapse()
                } else {
                    super.onBackPressed()
                    transitionFromLeft()
                    AnalyticsTracker.getInstance(this).logInteraction(tag, journeyVersion, "click", "back", null, false)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                super.onCreate(savedInstanceState)
                // Mode 0 always takes the vehicle from the session store, not from the intent.
                vehicle = SessionStore.currentVehicle(this)
                val launchIntent: Intent? = getIntent()
                // This is -1 when the extra is absent and null when there is no intent.
                selectionRef = launchIntent?.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1)
                // The map receives an empty string when the preference is missing, so
                // journey_version is always present in the analytics parameters.
                val string = AppUtils.getPreferences(this, "PREFS_UTILS").getString("INSURANCE_JOURNEY_VERSION", null)
                journeyVersion = string
                (inputRef as HashMap<Any?, Any?>).put("journey_version", string ?: "")
                // The help sheet has a single FAQ option.
                val arrayList = ArrayList<BasicOption>()
                arrayList.add(
                    BasicOption(
                        "FAQ",
                        getString(R.string.global_faq),
                        "",
                        icon = R.drawable.ic_help
                    )
                )
                // The sheet must be stored in helper before configure, because
                // getComboHelpSelectorView throws while helper is null.
                helper = ItemSheet(this)
                getComboHelpSelectorView().configure(
                    getString(R.string.combo_help_title), R.layout.item_combo_basic_option, 125, arrayList
                )
                getComboHelpSelectorView().setItemEventListener(ActionCallback(this, 23))
            }
            else -> {
                super.onCreate(savedInstanceState)
                // The binding must be stored in viewState before any getBinding call below, or
                // that call would throw.
                val binding: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_code)
                viewState = binding as ActivityRegisterCodeBinding
                val launchIntent: Intent? = getIntent()
                // A vehicle passed in the intent takes priority; the session's current vehicle is
                // used only when the extra is absent or there is no intent.
                val parcelableExtra: Vehicle? =
                    if (launchIntent != null) launchIntent.getParcelableExtra("VEHICLE_EXTRA") else null
                vehicle = parcelableExtra
                if (parcelableExtra == null) {
                    vehicle = SessionStore.currentVehicle(this)
                }
                getBinding().setVehicle(vehicle)
                setSupportActionBar(getBinding().toolbarView.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                getBinding().toolbarView.setTitle(R.string.gift_card_title)
                getBinding().toolbarView.scanButton.setOnClickListener(RegisterCodeClickListener(this, 0))
                getBinding().buttonContinue.setOnClickListener(RegisterCodeClickListener(this, 1))
                getBinding().buttonSelectVehicle.setOnClickListener(RegisterCodeClickListener(this, 2))
                val inputCode = getBinding().inputCode
                inputRef = inputCode
                // The code field accepts only the digits 0 to 9.
                inputCode.setDigits("0123456789")
                val view = inputRef as FormMaskedInputView?
                    ?: throw UninitializedPropertyAccessException("lateinit property inputCode has not been initialized")
                // The input receiver created in the init block is attached to the code field here.
                view.setReceiver(helper as PlanReminderPreviewLambda?)
                val view1 = inputRef as FormMaskedInputView?
                    ?: throw UninitializedPropertyAccessException("lateinit property inputCode has not been initialized")
                view1.requestFocus()
                val view2 = inputRef as FormMaskedInputView?
                    ?: throw UninitializedPropertyAccessException("lateinit property inputCode has not been initialized")
                // Focus is requested on the view and then on its inner edit text, so the cursor
                // starts in the code field.
                view2.editText.requestFocus()
                val view3 = inputRef as FormMaskedInputView?
                    ?: throw UninitializedPropertyAccessException("lateinit property inputCode has not been initialized")
                view3.editText.setOnClickListener(RegisterCodeClickListener(this, 3))
                val view4 = inputRef as FormMaskedInputView?
                    ?: throw UninitializedPropertyAccessException("lateinit property inputCode has not been initialized")
                view4.setKeyboardSubmitListener(PlanReminderPreviewLambda(this))
                val selectComponent = getBinding().selectComponent
                // selectionRef now holds the vehicle bottom sheet, which the mode 1 back handling
                // later reads.
                selectionRef = selectComponent
                selectComponent.activity = this
                val sheet = selectionRef as SelectVehicleBottomSheet?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property selectVehicleBottomSheet has not been initialized"
                    )
                sheet.eventListener = TripBookEvent(this, 8)
                // The root container's window insets are handled by a PlanReminderPreviewLambda
                // bound to this activity.
                ViewCompat.setOnApplyWindowInsetsListener(getBinding().rootContainer, PlanReminderPreviewLambda(this))
            }
        }
    }

    override fun onResume() {
        when (mode) {
            1 -> {
                super.onResume()
                // Mode 1 logs a screen view on every resume, not only the first one.
                AnalyticsTracker.getInstance(this).logScreenView(this, tag)
            }
            else -> super.onResume()
        }
    }

    // Only mode 1 (the code entry screen) submits a code; mode 0 screens ignore it.
    open fun onCodeSubmitted(code: String) {}
}
