/*
 * Routes four kinds of UI callbacks to one Android screen held in target, casting target to
 * whatever activity type that callback expects. Only onDismiss reads kind, to choose between the
 * account-edit screen and the saved-insurance screen. Every other callback assumes target already
 * has the right type, so a wrong pairing fails with a ClassCastException at the cast. The search
 * and keyboard callbacks drive the vehicle-model search screen, onFlag and onText serve activation
 * screens, and onResult picks a help route for a micro-insurance.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import app.ui2.ActivationActivityBase
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.MicroInsurancePhoneActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.WhatsAppLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.model.Help
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentTypeItem
import br.com.dormerix.zonaazul.utils.AppUtils
import app.sheet.BooleanCallback
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import kotlinx.coroutines.launch
import app.util.messages.ChooserCallback
import app.util.messages.DismissCallback
import app.sheet.StringBooleanCallback

class TaggedDelegate : BooleanCallback, StringBooleanCallback, DismissCallback, ChooserCallback {
    // (the window-insets, Dagger provider, maps marker-drag, differential-fling, loader-factory, m1 and
    // ToolbarActionBar menu supertypes were library internals; the libraries have their own)
    // (the Dilithium, WorkManager, constraint-tracker, AtomicBoolean, service-client, EditText, activation-zone and
    // loader-cache constructors were library internals; the libraries have their own)

    val kind: Int
    /**
     * Mutable, so the same delegate can be pointed at a new screen instance, and it must hold a
     * type that suits the callbacks actually fired.
     */
    var target: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    // (applyForwardTransform, applyInverseTransform, reduceModular, splitPowerOfTwo and toString were Dilithium
    // polynomial internals; appendQueryParams Guava's Joiner; evaluateSpec WorkManager's constraint tracking;
    // parseSettings Crashlytics settings; createAdapter an image loader; get() a Dagger provider; the NestedScrollView
    // fling methods, ScrimInsetsFrameLayout insets, maps-compose marker drags, ToolbarActionBar menu callbacks and the
    // Firebase JSON serialize were library internals too; the libraries have their own)

    override fun focusInput() {
        // Throws if target is not the vehicle-model search screen.
        val searchActivity = target as InsurerQuoteSearchVehicleModelActivity
        // A search runs with a null query before focus is moved.
        InsurerQuoteSearchVehicleModelActivity.searchModels(searchActivity, null)
        // Focus is requested on the inner input only when the search view has none, so an existing
        // focus is left alone.
        if (!searchActivity.binding.searchView.hasFocus()) {
            searchActivity.binding.searchView.inputText.requestFocus()
        }

        val inputText = searchActivity.binding.searchView.inputText
        // The keyboard is shown after focus is settled, so it attaches to the focused input.
        searchActivity.showKeyboard(inputText)
    }

    override fun hideKeyboard() {
        val searchActivity = target as InsurerQuoteSearchVehicleModelActivity
        searchActivity.binding.searchView.clearFocus()
        val inputMethodManager = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The root view's window token identifies the window, and the flag 0 requests no special
        // hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(
            searchActivity.binding.root.windowToken, 0
        )
    }

    override fun onDismiss() {
        // A kind of 2 means the account-edit screen; any other value, 0 included, is treated as
        // the saved-insurance screen.
        when (kind) {
            2 -> {
                val persist = target as AccountUserEditActivity
                val loginManager = persist.loginManager
                // The email is pushed only when a login manager exists, but the welcome screen
                // opens either way.
                if (loginManager != null) loginManager.updateEmail(persist.user?.email)
                persist.openWelcome(true)
            }
            else -> {
                val savedActivity = target as InsurerSavedActivity
                val viewModel = savedActivity.getViewModel()
                // Plate and quotation flag are read before the launch, and viewModelScope cancels
                // the load if the ViewModel is cleared.
                val plate = savedActivity.vehicle?.registrationPlate
                val fromQuote = savedActivity.forceQuotation
                viewModel.viewModelScope.launch {
                    viewModel.loadView(plate, fromQuote)
                }
            }
        }
    }

    override fun onFlag(allow: Boolean) {
        val currentActivity = target as ActivationActivityBase
        var selectedPaymentMethod: PaymentMethod?
        if (allow) {
            val paymentMethodsIntent = Intent(currentActivity, SelectPaymentMethodActivity::class.java)
            paymentMethodsIntent.putExtra("paymentType", "ACTIVATION")
            paymentMethodsIntent.putExtra("product", currentActivity.selectedExtend?.product)
            paymentMethodsIntent.putExtra("paymentTypeItem", PaymentTypeItem("CREDIT", "GOOGLEPAY", true, true))
            currentActivity.startActivityForResult(paymentMethodsIntent, 301)
        } else {
            // A zone extend found by zone type is used first; only when that yields null does the
            // code fall back to the option at the current zone index.
            val extend = AppUtils.findZoneExtend(currentActivity.selectedZoneType, currentActivity.options, currentActivity.binding.zoneIndex)
                ?: currentActivity.options?.options?.get(currentActivity.binding.zoneIndex)
            currentActivity.selectedExtend = extend
            // The payment method is null whenever no extend was found, and activateWithPayment
            // receives it as is.
            selectedPaymentMethod = extend?.preferredPaymentMethod
            currentActivity.activateWithPayment(extend, selectedPaymentMethod)
        }
    }

    /**
     * Typing alone triggers nothing; searching happens only through submitQuery or focusInput.
     */
    override fun onQueryChanged(query: String) {
    }

    override fun onResult(openDetailedActivity: Boolean) {
        val activationItem = target as ActivationDetailActivity
        // Nothing happens when openDetailedActivity is false or when the micro-insurance has no
        // help.
        if (openDetailedActivity) {
            val microInsurance = activationItem.activation?.microInsurance
            val help: Help? = microInsurance?.ticket?.help

            // The checks run in order, so help with type "WHATSAPP" and needsPhoneNumber true
            // still goes to the WhatsApp landing screen.
            if (help?.type != null && (help.type == "WHATSAPP")) {
                val microInsuranceWhatsAppIntent = Intent(activationItem, WhatsAppLandingActivity::class.java)
                microInsuranceWhatsAppIntent.putExtra("microInsurance", microInsurance)
                activationItem.startActivityForResult(microInsuranceWhatsAppIntent, 0)
            } else if (help?.needsPhoneNumber != null && (help.needsPhoneNumber == true)) {
                val microInsurancePhoneIntent = Intent(activationItem, MicroInsurancePhoneActivity::class.java)
                microInsurancePhoneIntent.putExtra("microInsurance", microInsurance)
                activationItem.startActivityForResult(microInsurancePhoneIntent, 0)
            } else if (help != null) {
                // This is the same object as activationItem, cast again.
                val source = target as ActivationDetailActivity
                val helpUrl = help.url
                val currentLocation = activationItem.screenName
                source.openWebView(null, helpUrl, currentLocation, null, false)
            }
        }
    }

    override fun submitQuery(query: String) {
        InsurerQuoteSearchVehicleModelActivity.searchModels(target as InsurerQuoteSearchVehicleModelActivity, query)
    }

    override fun onSearchPrefix(query: String) {
    }

    override fun onText(text: String) {
        // The text is parsed as a URI and given to the deep-link router together with the
        // activation screen.
        DeepLinkRouter.handleDeepLink(target as ActivationActivityBase, Uri.parse(text), false, true, false)
    }

}
