/*
 * A payment confirmation screen, run as an activity, reads the order, buy request, payment method,
 * installment and payment profiles from its launching intent, shows them with opt-ins and a
 * confirm control, and returns the user's choices as its result. onCreate loads that state, builds
 * the profile and installment sheets and wires the listeners, then calls showMessage,
 * updateGooglePayViews, applyPaymentMethod and refreshInstallments in that order, so later calls
 * overwrite view visibilities set by earlier ones. Changing the method starts
 * SelectPaymentMethodActivity with request code 321. Its result either closes this screen with the
 * picker's data or feeds a new method back through applyPaymentMethod and refreshInstallments.
 * Confirming ends in finishWithPayment, which writes the selections into the launching intent and
 * returns it with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.dialog

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.sheets.VisibilityAnimationListener
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.googlepay.GooglePayUtils
import br.com.dormerix.zonaazul.model.Extend
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.MonthlyPayment
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentProfile
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.Redeem
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import core.UploadSource
import clicks.ClickDebouncer
import com.google.android.gms.wallet.button.ButtonOptions
import app.databinding.PaymentConfirmBinding
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import app.dialog.listener.ClickListener
import app.dialog.listener.MessageRunnable
import app.dialog.listener.ProductBuyDialogHolder
import app.dialog.listener.ProductBuyProfileCallback
import app.dialog.listener.TfaFallbackListener
import app.dialog.listener.TfaListener
import parking.monthly.ui.SwitchRunnable
import app.util.messages.ItemSheet
import app.valtanex.ViewTouchListener

/**
 * All confirmation state lives in mutable fields; onSaveInstanceState keeps only
 * selectedMonthlyPayment, so everything else is rebuilt from the intent when the activity is
 * recreated.
 */
@StabilityInferred(parameters = 0)
class ProductBuyDialog : BaseActivity() {

    /**
     * Assigned in onCreate by casting the inflated data binding; any method that touches it before
     * that point throws.
     */
    lateinit var binding: PaymentConfirmBinding
    /**
     * Raw type from the "paymentType" extra, compared case-sensitively against literals in
     * applyPaymentMethod; it is also the first source tried when resolving the tax category.
     */
    @JvmField var paymentType: String? = null
    /**
     * Starts from the intent, is replaced by applyPaymentMethod only for a non-null argument, and
     * is overwritten from the picker's result data, which can set it to null.
     */
    @JvmField var paymentMethod: PaymentMethod? = null
    /**
     * Comes from the intent, may be built in onCreate, and is replaced by the picker's result
     * whenever request 321 returns RESULT_OK.
     */
    @JvmField var productOrder: ProductOrder? = null
    /**
     * Supplies extend, microInsurance, a fallback product and a fallback payment type; the whole
     * request is forwarded to the method picker.
     */
    private var productBuyRequest: ProductBuyRequest? = null
    private var installmentSheet: ItemSheet? = null
    /**
     * Null until refreshInstallments reads it from the current method; the installment sheet is
     * set up in onCreate before that call and receives the list through the items assignment in
     * refreshInstallments.
     */
    private var monthlyPayments: List<MonthlyPayment>? = null
    /**
     * The chosen installment: from the intent, overridden by saved state, and re-pointed at the
     * matching entry of a new method's list by refreshInstallments.
     */
    private var selectedMonthlyPayment: MonthlyPayment? = null
    private var profileSheet: ItemSheet? = null
    /**
     * Holds only the PERSONAL and BUSINESS profiles from the intent, matched without regard to
     * case; it stays null when the intent carries no profile list.
     */
    private var paymentProfiles: ArrayList<PaymentProfile>? = null
    /**
     * Taken from productBuyRequest. A false getHasFunds can send onCreate straight to the method
     * picker, and its message is the last fallback in showMessage.
     */
    @JvmField var extend: Extend? = null
    @JvmField var product: Product? = null
    private var microInsurance: MicroInsurance? = null
    private var pendingOptIn = false
    /**
     * "showPayment" extra, true by default. updateGooglePayViews uses it to decide whether wallet
     * controls are shown, and finishWithPayment uses it to gate the Google Pay analytics.
     */
    private var showPayment = false
    /**
     * True while refreshInstallments has hidden the balance panel and opened the installment sheet
     * in its place; selecting an installment or needing verification clears it.
     */
    private var showingVerification = false
    private var microInsuranceOptedIn = false
    private var singleShot = false
    /**
     * Set when a slide starts; while it is true, further animateSlide calls return without doing
     * anything.
     */
    var animating = false
    /**
     * Mirrors the CCB opt-in toggle and decides whether the slide confirm control is enabled.
     */
    var ccbOptedIn = false

    /**
     * Rebuilt on every onResume when tag is set, and null before that; it is sent with the
     * confirmation click events.
     */
    var trackingParams: HashMap<String, String>? = null
    private var normalizedType: String? = null
    var lastResultCode = 0
    /**
     * Feature flag read once in onCreate, before applyPaymentMethod and refreshInstallments run,
     * because refreshInstallments copies it into ccbOptedIn for tax items.
     */
    private var taxesAutoOptIn = false

    /** The installment shown and returned (read by the installment sheet's close handler). */
    val monthlyPayment: MonthlyPayment? get() = selectedMonthlyPayment
    /** The installment sheet opened in place of the hidden balance panel, so closing it ends the dialog. */
    val finishOnClose: Boolean get() = showingVerification
    /** The tax category (lower case) the screen names are built for; null outside tax items. */
    val debitCategory: String? get() = normalizedType

    /**
     * Slides the balance panel by its own height: showing moves it from one full height below up
     * to its resting place, and hiding does the reverse. clearAnimation drops any leftover
     * animation first. The visibility after the slide is left to VisibilityAnimationListener,
     * which receives the target state and this activity.
     */
    fun animateSlide(toVisible: Boolean) {
        if (this.animating) {
            return
        }
        this.animating = true
        binding.balanceLayout.clearAnimation()
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, if (toVisible) 1.0f else 0.0f,
            Animation.RELATIVE_TO_SELF, if (toVisible) 0.0f else 1.0f
        )
        // 300 ms with a deceleration factor of 1.5, so the panel starts fast and eases into place.
        animation.duration = 300
        animation.interpolator = DecelerateInterpolator(1.5f)
        animation.setAnimationListener(VisibilityAnimationListener(toVisible, this, 4))
        binding.balanceLayout.startAnimation(animation)
    }

    /**
     * Hands the picker the full current state (type, order, request, installment, insurance id,
     * method id) so it can show and return it. The profile list is copied and sent only when it is
     * non-empty.
     */
    fun openPaymentChange(clearPayment: Boolean) {
        val intent = Intent(this, SelectPaymentMethodActivity::class.java)
        intent.putExtra("paymentType", paymentType)
        intent.putExtra("productOrder", productOrder)
        intent.putExtra("productBuyRequest", productBuyRequest)
        intent.putExtra("singleShot", singleShot)
        intent.putExtra("selectedMonthlyPayment", selectedMonthlyPayment)
        // lastId is the chosen micro-insurance product id, or -1 when none is opted in.
        intent.putExtra("selectedMicroInsuranceProductId", lastId)
        intent.putExtra("methodId", paymentMethod?.getId())
        intent.putExtra("changePaymentForm", true)
        if (paymentProfiles != null && !paymentProfiles!!.isEmpty()) {
            intent.putExtra("paymentProfiles", ArrayList(paymentProfiles!!))
        }
        // Request code 321 must match the branch in onActivityResult that reads the picker's
        // result.
        startActivityForResult(intent, 321)
        transitionFromRight()
        // The no-funds redirect in onCreate passes false, so no change-type click event is logged
        // for it.
        if (clearPayment) {
            AnalyticsTracker.getInstance(this)
                .trackEvent(tag, "order", "confirmation-click", "change-type", trackingParams, false)
            AnalyticsTracker.getInstance(this).logEvent("payment_method_button")
        }
    }

    /**
     * An installment picked in the installment sheet becomes the one shown and returned; the sheet
     * then closes onto the confirmation panel instead of ending the dialog.
     */
    fun selectMonthlyPayment(monthlyPayment: MonthlyPayment?) {
        selectedMonthlyPayment = monthlyPayment
        binding.setMonthly(monthlyPayment)
        // Clearing the flag makes finishOnClose false, so closing the sheet returns to the
        // confirmation panel; the next line shows the panel that refreshInstallments hid.
        showingVerification = false
        binding.balanceLayout.visibility = View.VISIBLE
    }

    /** The CCB opt-in row flips the opt-in; confirm is enabled only while opted in. */
    fun toggleCcbOptIn() {
        ccbOptedIn = !ccbOptedIn
        binding.setSelected(ccbOptedIn)
        binding.walletSummary.toggle.setSelected(ccbOptedIn)
        binding.slideConfirmView.setConfirmEnabled(ccbOptedIn)
    }

    /** The micro-insurance row flips the opt-in; the returned product id follows it. */
    fun toggleMicroInsurance() {
        val id = microInsurance?.product?.id
        // Opting in needs an insurance product id. From opted in, the value becomes false; from
        // opted out with id 7, it becomes true and lastId 7; with no id it stays false and lastId
        // is -1.
        microInsuranceOptedIn = !microInsuranceOptedIn && id != null
        lastId = if (microInsuranceOptedIn) id else -1L
        // The loading binding variable carries the opt-in state here, just as in onCreate.
        binding.setLoading(microInsuranceOptedIn)
    }

    fun showInstallments() {
        // Does nothing before onCreate has created the sheet; the current selection is passed so
        // the sheet can mark it.
        installmentSheet?.show(this, selectedMonthlyPayment)
    }

    fun showProfiles() {
        profileSheet?.show(this, paymentProfile)
    }

    /**
     * Reloads the installments from the current method. With dontOpenSheet true and an installment
     * chosen, it hides the balance panel and opens the installment sheet in its place. With false,
     * the panel stays visible and the sheet only receives the new items. onCreate passes true only
     * when nothing was preselected, and the picker result passes false.
     */
    fun refreshInstallments(dontOpenSheet: Boolean) {
        monthlyPayments = paymentMethod?.getMonthlyPayments()
        if (selectedMonthlyPayment != null && monthlyPayments != null) {
            // Matches by installment count so the selection points at the new method's object. For
            // example, a selected 3x entry becomes the new list's 3x entry out of 1x, 3x and 6x.
            // With no match, the old object stays selected.
            for (mp in monthlyPayments!!) {
                if (selectedMonthlyPayment?.getInstallments() == mp.getInstallments()) {
                    selectedMonthlyPayment = mp
                }
            }
        }
        // If nothing was chosen, the first option becomes the default. An empty list leaves
        // nothing chosen.
        if (selectedMonthlyPayment == null && monthlyPayments != null) {
            selectedMonthlyPayment = monthlyPayments!!.firstOrNull()
        }
        // The panel is hidden only when an installment exists and the sheet is about to replace
        // it.
        binding.balanceLayout.visibility = if (selectedMonthlyPayment != null && dontOpenSheet) View.GONE else View.VISIBLE
        binding.setMonthly(selectedMonthlyPayment)
        showingVerification = dontOpenSheet
        val verification = paymentMethod?.getRequiresVerification() == true
        // The items are set before the verification check, so the sheet holds the new list even on
        // the early return.
        installmentSheet?.items = monthlyPayments
        // A method that needs verification keeps the panel visible and never opens the sheet
        // automatically.
        if (verification) {
            showingVerification = false
            binding.balanceLayout.visibility = View.VISIBLE
            return
        }
        if (dontOpenSheet && selectedMonthlyPayment != null) {
            if (normalizedType != null) {
                // Only tax items switch the screen tag to the installments screen before the sheet
                // opens.
                tag = AnalyticsTracker.screenName(normalizedType, R.string.screen_payment_installments, this)
            }
            installmentSheet?.show(this, selectedMonthlyPayment)
            // For tax items (licensing, fines, IPVA, CRLV), the opt-in follows the feature flag
            // read in onCreate. Until opted in, confirm is disabled.
            if (normalizedType != null && (
                        normalizedType.equals("LICENSING", true) ||
                                normalizedType.equals("FINES", true) ||
                                normalizedType.equals("IPVA", true) ||
                                normalizedType.equals("CRLV", true))
            ) {
                ccbOptedIn = taxesAutoOptIn
                binding.setSelected(ccbOptedIn)
                binding.walletSummary.toggle.setSelected(ccbOptedIn)
                binding.slideConfirmView.setConfirmEnabled(ccbOptedIn)
                binding.walletSummary.javaClass
            }
        }
    }

    /**
     * Resolves the order type from paymentType, then productOrder.type, then
     * productBuyRequest.paymentType. For example, a null paymentType with order type "IPVA" gives
     * normalizedType "ipva". The screen tag comes from the first matching branch: verification
     * first, then tax items, then exact paymentType literals, then the wallet name.
     */
    fun applyPaymentMethod(paymentMethod: PaymentMethod?) {
        var type = if (paymentType != null) paymentType else productOrder?.type
        if (type == null) type = productBuyRequest?.paymentType

        val isTaxItem = type != null && (type.equals("LICENSING", true)
                || type.equals("FINES", true)
                || type.equals("IPVA", true)
                || type.equals("CRLV", true))

        // Locale.ROOT keeps the lowercase form the same on every device locale, so the screen
        // names built from it do not vary.
        normalizedType = if (isTaxItem) type?.lowercase(Locale.ROOT) else null
        tag = when {
            paymentMethod?.getRequiresVerification() == true -> {
                AnalyticsTracker.screenName(null, R.string.screen_card_validation_popup, this)
            }

            normalizedType != null -> {
                AnalyticsTracker.screenName(normalizedType, R.string.screen_payment_confirmation, this)
            }

            paymentType == "PARKING" -> {
                AnalyticsTracker.screenName(null, R.string.screen_estapar_pay_payment_confirmation, this)
            }

            paymentType == "REGULARIZATION" -> {
                AnalyticsTracker.screenName(
                    null,
                    R.string.screen_public_parking_regularize_payment_confirm,
                    this
                )
            }

            paymentType == "UNIVATES" -> {
                AnalyticsTracker.screenName(null, R.string.screen_estapar_parking_access_payment_confirmation, this)
            }

            paymentType == "TAG_REQUEST" -> {
                AnalyticsTracker.screenName(null, R.string.screen_toll_tag_payment_confirmation, this)
            }

            else -> {
                // The wallet name, or an empty string when the method or its wallet is null.
                AnalyticsTracker.screenName(
                    if (paymentMethod?.getWallet() != null) paymentMethod.getWallet() else "",
                    R.string.screen_buy_wallet,
                    this
                )
            }
        }

        // The event name comes from paymentType: "PARKING" yields "finish_parking_flow", and a
        // null paymentType is joined as the text null.
        AnalyticsTracker.getInstance(this).logBundleEvent(
            if (productBuyRequest != null) productBuyRequest!!.trackingBundleExtra else null,
            "finish_" + paymentType?.lowercase() + "_flow"
        )

        // The binding receives even a null method, but a null argument leaves the paymentMethod
        // field and every visibility below unchanged.
        binding.setMethod(paymentMethod)

        if (paymentMethod != null) {
            this.paymentMethod = paymentMethod
            // Passing nulls means only a profile, method or extend message can fill the title;
            // with none of them, the title text becomes null while the subtitle is left as it was.
            showMessage(null, null)
            // Under two-factor confirmation, a BUSINESS profile confirms by slide and every other
            // profile by PIN.
            if (paymentMethod.getRequiresTfa() == true) {
                binding.pinConfirmView.setMessage(paymentMethod.getTfaQuestion())
                val isBusiness =
                    if (paymentProfile != null) paymentProfile?.type.equals("BUSINESS", true) else false
                binding.slideConfirmView.visibility = if (isBusiness) View.VISIBLE else View.GONE
                binding.pinConfirmView.visibility = if (isBusiness) View.GONE else View.VISIBLE

                var usedBiometrics = false
                // Biometrics are used only when the method allows them and a value is stored under
                // "KEY_FINGERPRINT_CODE_VALUE". In that case PIN typing is disabled and
                // TfaListener handles the result; otherwise TfaFallbackListener receives the
                // method.
                if (paymentMethod.getBiometricsAllowed() == true) {
                    if (AppUtils.hasStoredValue(this, "KEY_FINGERPRINT_CODE_VALUE")) {
                        binding.pinConfirmView.binding.input.setEnabled(false)
                        binding.pinConfirmView.setOnClickListener(ClickListener(this, 6))
                        binding.pinConfirmView.setListener(TfaListener(this))
                        usedBiometrics = true
                    }
                }
                if (!usedBiometrics) {
                    binding.pinConfirmView.setListener(TfaFallbackListener(this, paymentMethod))
                }
            } else {
                binding.slideConfirmView.visibility = View.VISIBLE
                binding.pinConfirmView.visibility = View.GONE
                binding.detailsContainer.visibility = View.GONE
            }

            // Google Pay counts only for non-business profiles, and the wallet name is compared
            // without regard to case.
            val isBusiness =
                if (paymentProfile != null) paymentProfile?.type.equals("BUSINESS", true) else false
            val isGooglePay =
                !isBusiness && paymentMethod.getWallet().equals("GOOGLEPAY", true)

            // Google Pay with both a processor name and last digits shows the Google Pay icon and
            // slide confirm. Google Pay missing either shows the details container with no PIN or
            // slide. Any other method shows the amount text and the PIN container, except for
            // business profiles.
            if ((paymentMethod.getWallet() != null && isGooglePay) && paymentMethod.getProcessor()
                    ?.getName() != null && paymentMethod.getLastDigits() != null
            ) {
                binding.iconEnd.visibility = View.VISIBLE
                binding.iconEnd.setImageDrawable(getDrawable(R.drawable.ic_google_pay))
                binding.amountText.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
                binding.slideConfirmView.visibility = View.VISIBLE
            } else if ((paymentMethod.getWallet() != null && isGooglePay) && (paymentMethod.getProcessor()
                    ?.getName() == null || paymentMethod.getLastDigits() == null)
            ) {
                binding.pinContainer.visibility = View.GONE
                binding.slideConfirmView.visibility = View.GONE
                binding.detailsContainer.visibility = View.VISIBLE
            } else if (!(paymentMethod.getWallet() != null && isGooglePay) || (paymentMethod.getWallet() != null && isGooglePay
                        && (paymentMethod.getProcessor()?.getName() == null || paymentMethod.getLastDigits() == null))
            ) {
                binding.pinContainer.visibility = if (isBusiness) View.GONE else View.VISIBLE
                binding.iconEnd.visibility = View.GONE
                binding.amountText.visibility = View.VISIBLE
                binding.container.visibility = View.VISIBLE
                binding.detailsContainer.visibility = View.GONE
            }

            // Verification wins over every choice above by hiding the amount text and both confirm
            // controls.
            if (paymentMethod.getRequiresVerification() == true) {
                binding.amountText.visibility = View.GONE
                binding.slideConfirmView.visibility = View.GONE
                binding.pinConfirmView.visibility = View.GONE
            }
        }
    }

    /**
     * Precedence is the profile message, then the method message, then the extend message, then
     * the arguments. For example, a profile without a message and a method with one shows the
     * method's title and body, and the arguments are ignored.
     */
    fun showMessage(title: String?, message: String?) {
        var titulo = title
        var mensagem = message
        if (paymentProfile?.message != null) {
            titulo = paymentProfile?.message?.title
            mensagem = paymentProfile?.message?.body
        } else if (paymentMethod?.getMessage() != null) {
            titulo = paymentMethod?.getMessage()?.title
            mensagem = paymentMethod?.getMessage()?.body
        } else if (extend?.getMessage() != null) {
            titulo = extend?.getMessage()?.title
            mensagem = extend?.getMessage()?.body
        }
        binding.amountText.text = titulo
        // The subtitle changes only for a non-empty body, so an earlier subtitle survives
        // otherwise.
        if (mensagem != null && mensagem.length > 0) {
            // The regex \n matches real newline characters; turning them into <br> keeps the line
            // breaks that HTML rendering would otherwise collapse into spaces.
            binding.subtitleText.text = Html.fromHtml(mensagem.replace("\\n".toRegex(), "<br>"))
        }
    }

    /**
     * For non-Google-Pay methods, wallet is just showPayment; Google Pay also needs a wallet and a
     * token. Google Pay with both shows the icon, slide and PIN container. Google Pay without them
     * shows only the details container. Other methods show the amount text and slide, plus the PIN
     * container when showPayment is set and the profile is not business.
     */
    fun updateGooglePayViews() {
        val isBusiness =
            if (paymentProfile != null) paymentProfile?.type.equals("BUSINESS", true) else false
        var wallet = showPayment
        var isGooglePay = false
        if (paymentMethod != null) {
            isGooglePay = !isBusiness && paymentMethod?.getWallet().equals("GOOGLEPAY", true)
            if (isGooglePay) {
                wallet = showPayment && paymentMethod?.getWallet() != null && paymentMethod?.getToken() != null
            }
        }
        binding.amountText.visibility = if (isGooglePay && wallet) View.GONE else View.VISIBLE
        binding.iconEnd.visibility = if (isGooglePay && wallet) View.VISIBLE else View.GONE
        if (isGooglePay && wallet) {
            binding.iconEnd.setImageDrawable(getDrawable(R.drawable.ic_google_pay))
        }
        binding.detailsContainer.visibility = if (isGooglePay && !wallet) View.VISIBLE else View.GONE
        binding.slideConfirmView.visibility =
            if (!isGooglePay || wallet) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.pinContainer.visibility = if (!wallet || isBusiness) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.setProfile(paymentProfile)
    }

    /**
     * onPayer true skips the Google Pay analytics. Otherwise, with showPayment set, a Google Pay
     * method logs a preference event, and any other method logs readiness only when the App's
     * Google Pay service reports a payment method.
     */
    fun finishWithPayment(onPayer: Boolean) {
        if (!onPayer && showPayment) {
            if (paymentMethod != null && paymentMethod?.getWallet() == "GOOGLEPAY") {
                AnalyticsTracker.getInstance(this).logEvent("google_pay_preferred")
            } else {
                // The cast requires the application object to be App.
                val hasPaymentMethod = (application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod
                if (hasPaymentMethod) {
                    AnalyticsTracker.getInstance(this).logEvent("google_pay_ready")
                }
            }
        }
        // The launching intent is filled and returned as the result, so the caller gets its own
        // extras back along with the chosen installment, profile and insurance id.
        intent.putExtra("selectedMonthlyPayment", selectedMonthlyPayment)
        intent.putExtra("selectedPaymentProfile", paymentProfile)
        getIntent().putExtra("selectedMicroInsuranceProductId", lastId)
        AnalyticsTracker.getInstance(this)
            .trackEvent(tag, "order", "confirmation-click", "confirm", trackingParams, false)
        setResult(RESULT_OK, intent)

        // finish only schedules the close, so the confirm_payment event below is still logged.
        finish()
        val bundle = Bundle()
        bundle.putString("payment_type", PriceFormatter.normalize(paymentMethod?.getType(), true))
        // The installment count is added to the event only when it is known.
        if (selectedMonthlyPayment != null && selectedMonthlyPayment?.getInstallments() != null) {
            bundle.putString("installments", selectedMonthlyPayment?.getInstallments()?.toString())
        }
        AnalyticsTracker.getInstance(this).logBundleEvent(bundle, "confirm_payment")
    }

    override fun onAuthUnavailable() {
        // Each auth callback is routed through runOnUiThread so its view changes happen on the
        // main thread, whichever thread delivers the callback.
        runOnUiThread(SwitchRunnable(this, 9))
    }

    override fun onAuthError(errorCode: String?) {
        runOnUiThread(MessageRunnable(errorCode, this, 1))
    }

    override fun onAuthFailed(authStatus: String?) {
        runOnUiThread(MessageRunnable(authStatus, this, 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 5 from any request is passed on unchanged and closes this screen.
        if (resultCode == 5) {
            setResult(resultCode, data)
            finish()
            return
        } else if (requestCode == 321) {
            if (resultCode == RESULT_OK) {
                productOrder = data?.getParcelableExtra<ProductOrder>("productOrder")
                val typeExtra = data?.getStringExtra("TYPE_EXTRA")
                // Tag orders the picker paid by bank slip end here with the picker's data.
                if (productOrder?.type == "TAG_MANUAL" || productOrder?.type == "TAG_REQUEST") {
                    if (typeExtra == "BANKSLIP") {
                        setResult(RESULT_OK, data)
                        finish()
                        transitionFromLeft()
                        return
                    }
                }
                // The picker's singleShot flag replaces the local one; when true, this screen
                // closes with the picker's data.
                var single = false
                if (data != null && data.getBooleanExtra("singleShot", false)) {
                    single = true
                }
                singleShot = single
                if (singleShot) {
                    setResult(RESULT_OK, data)
                    finish()
                    return
                } else {
                    // When several PERSONAL profiles exist, the last one in the list is selected.
                    paymentProfiles?.let { profiles ->
                        for (profile in profiles) {
                            if (profile.type.equals("PERSONAL", true)) {
                                paymentProfile = profile
                            }
                        }
                    }
                    updateGooglePayViews()
                    // A Google Pay result closes the screen only if it carries an order; without
                    // one, the screen stays open without refreshing installments.
                    if (data != null && data.getBooleanExtra("GOOGLEPAY", false)) {
                        if (data.getParcelableExtra<ProductOrder?>("productOrder") != null) {
                            setResult(RESULT_OK, data)
                            finish()
                        }
                        return
                    }
                    val status = data?.getStringExtra("ORDER_STATUS")
                    paymentMethod = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
                    // An approved order closes with the picker's data. Otherwise a returned method
                    // is stored into the intent so the eventual finishWithPayment result carries
                    // it.
                    if ("APPROVED" == status) {
                        setResult(RESULT_OK, data)
                        finish()
                    } else if (paymentMethod != null) {
                        val redeem = data?.getParcelableExtra<Redeem>("redeem")
                        getIntent().putExtra("redeem", redeem)
                        getIntent().putExtra("methodId", paymentMethod!!.getId())
                        getIntent().putExtra("paymentMethod", paymentMethod)
                        getIntent().putExtra("selectedMonthlyPayment", selectedMonthlyPayment)
                        getIntent().putExtra("selectedMicroInsuranceProductId", lastId)
                        if (data != null) {
                            val buyRequest = data.getParcelableExtra<ProductBuyRequest?>("productBuyRequest")
                            // The method is attached to the returned buy request, which replaces
                            // the current one only when present.
                            buyRequest?.paymentMethod = paymentMethod
                            if (buyRequest != null) productBuyRequest = buyRequest
                        }
                        applyPaymentMethod(paymentMethod)
                    }
                    // Installments are reloaded for the new method without reopening the sheet.
                    refreshInstallments(false)
                    return
                }
            }
            // Reached when request 321 did not return RESULT_OK; a parking order, named either in
            // the pending order or in the category extra, cancels this screen.
            val pendingOrder = data?.getParcelableExtra<Order>("pendingOrder")
            val extraCategory = data?.getStringExtra("category")
            if (pendingOrder?.category == "PARKING" || extraCategory == "PARKING") {
                setResult(RESULT_CANCELED, data)
                finish()
                return
            }
        } else if (requestCode == 362) {
            // An installment chosen on another screen also counts as CCB opt-in, so confirm is
            // enabled.
            if (resultCode == RESULT_OK) {
                selectedMonthlyPayment = data?.getParcelableExtra<MonthlyPayment>("selectedMonthlyPayment")
                ccbOptedIn = true

                binding.setSelected(true)
                binding.walletSummary.toggle.setSelected(ccbOptedIn)
                binding.slideConfirmView.setConfirmEnabled(ccbOptedIn)
                return
            }
        }
        // Other request codes, and paths that did not return, go to the base handler.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // An open installment or profile sheet is dismissed first; only when neither is showing
        // does back cancel and close the screen.
        if (installmentSheet != null && installmentSheet!!.isShowing) {
            installmentSheet!!.dismiss(true)
        } else if (profileSheet != null && profileSheet!!.isShowing) {
            profileSheet!!.dismiss(true)
        } else {
            setResult(RESULT_CANCELED, intent)
            finish()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewDataBinding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_product_buy
        )
        binding = viewDataBinding as PaymentConfirmBinding
        // Bottom padding equal to the navigation bar height keeps the panel's content above that
        // bar.
        binding.balanceLayout.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(this))
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        paymentType = intent.getStringExtra("paymentType")
        taxesAutoOptIn = AppUtils.isFeatureEnabled("taxes_ccb_auto_optin")
        val tfaTime = intent.getIntExtra("agency", -1)
        val tfaMaxTime = intent.getIntExtra("accountNumber", -1)
        binding.setMaxProgress(tfaTime)
        binding.setProgress(tfaMaxTime)
        binding.setEnabled(paymentType?.equals("DIRECT_DEBIT"))
        paymentMethod = intent.getParcelableExtra<PaymentMethod>("paymentMethod")
        productOrder = intent.getParcelableExtra<ProductOrder>("productOrder")
        productBuyRequest = intent.getParcelableExtra<ProductBuyRequest>("productBuyRequest")
        selectedMonthlyPayment = intent.getParcelableExtra<MonthlyPayment>("selectedMonthlyPayment")
        // A saved installment beats the one from the intent.
        if (savedInstanceState != null && savedInstanceState.containsKey("selectedMonthlyPayment")) {
            selectedMonthlyPayment = savedInstanceState.getParcelable<MonthlyPayment>("selectedMonthlyPayment")
        }
        // -1 means no micro-insurance product is chosen.
        lastId = intent.getLongExtra("selectedMicroInsuranceProductId", -1L)
        showPayment = intent.getBooleanExtra("showPayment", true)
        singleShot = intent.getBooleanExtra("singleShot", false)
        extend = if (productBuyRequest != null) productBuyRequest?.extend else null
        product = intent.getParcelableExtra<Product>("product")
        microInsurance = if (productBuyRequest != null) productBuyRequest?.microInsurance else null
        val profiles = intent.getParcelableArrayListExtra<PaymentProfile>("paymentProfiles")
        val quantity = intent.getFloatExtra("MARKET_PLACE_ITEM_VALUE", 0.0f)
        val itemQuantity = intent.getIntExtra("MARKET_PLACE_QUANTITY", -1)
        // Opting in from the insurance data with no product id in the intent takes the insurance
        // product's id; without one, the opt-in is dropped.
        microInsuranceOptedIn = microInsurance?.hasOptedIn == true
        if (microInsuranceOptedIn && (lastId ?: -1L) < 0L) {
            val insProduct = if (microInsurance != null) microInsurance?.product else null
            val id = if (insProduct != null) insProduct?.id else null
            lastId = id
            microInsuranceOptedIn = id != null
        }
        var showProfileSheet = false
        // With a profile list present, any earlier profile is cleared and reselected from the
        // PERSONAL and BUSINESS entries.
        if (profiles != null) {
            paymentProfile = null
            val personalProfiles: ArrayList<PaymentProfile> = ArrayList()
            for (profile in profiles) {
                if (profile.type.equals("PERSONAL", ignoreCase = true) || profile.type.equals(
                        "BUSINESS",
                        ignoreCase = true
                    )
                ) {
                    personalProfiles.add(profile)
                }
            }
            this.paymentProfiles = personalProfiles
            // A Google Pay method selects the last PERSONAL profile; other methods defer to
            // findSelectedProfile.
            if (paymentMethod != null && paymentMethod?.getWallet() == "GOOGLEPAY") {
                paymentProfiles?.let { profiles ->
                    for (profile in profiles) {
                        if (profile.type.equals("PERSONAL", true)) {
                            paymentProfile = profile
                        }
                    }
                }
            } else {
                paymentProfile = findSelectedProfile(this.paymentProfiles)
            }
            // A selected BUSINESS profile rebuilds the order from the profile's product, writes
            // the profile's method id into the intent, and skips the no-funds redirect below.
            showProfileSheet = paymentProfile?.type?.equals("BUSINESS", true) == true
            if (showProfileSheet) {
                productOrder = buildProductOrder(
                    paymentProfile?.product,
                    null,
                    null,
                    null,
                    paymentType
                )
                intent.putExtra("productOrder", productOrder)
                getIntent().putExtra("methodId", paymentProfile?.paymentMethodId)
            }
        }
        if (product == null && productBuyRequest != null) {
            product = productBuyRequest?.product
        }
        // Without funds and without a usable method, the picker is launched and this screen ends
        // canceled at once.
        if (extend?.getHasFunds() == false && (paymentMethod == null || !isPaymentMethodAvailable(paymentMethod)) && !showProfileSheet) {
            openPaymentChange(false)
            setResult(RESULT_CANCELED, intent)
            finish()
            return
        }
        // An order is built only when none exists and either the product is missing or the item
        // value is zero.
        if ((product == null || quantity.toDouble() == 0.0) && productOrder == null) {
            productOrder = buildProductOrder(product, itemQuantity, quantity, null, paymentType)
        }
        val selectedPaymentProfileSheet = ItemSheet(this)
        profileSheet = selectedPaymentProfileSheet
        selectedPaymentProfileSheet.setup(
            getString(R.string.global_payment_payment_profile_sheet_title),
            R.layout.item_payment_profile,
            164,
            paymentProfiles
        )
        selectedPaymentProfileSheet.setItemEventListener(
            ProductBuyProfileCallback(
                this,
                itemQuantity,
                quantity
            )
        )
        val installmentItemSheet = ItemSheet(this)
        installmentSheet = installmentItemSheet
        installmentItemSheet.setup(
            "Opc\u00f5es de parcelamento",
            R.layout.item_installment_option,
            146,
            monthlyPayments
        )
        // The same holder type serves as the installment item listener, the dismiss listener and
        // the slide confirm listener.
        installmentItemSheet.setItemEventListener(ProductBuyDialogHolder(this))
        installmentItemSheet.setDismissEventListener(ProductBuyDialogHolder(this))
        binding.slideConfirmView.setConfirmListener(ProductBuyDialogHolder(this))
        binding.walletSummary.toggle.root.setOnClickListener(ClickListener(this, 1))
        binding.walletSummary.caption.setOnClickListener(ClickDebouncer(ClickListener(this, 2)))
        binding.imageLogo.setOnClickListener(ClickListener(this, 3))
        binding.confirmButton.setOnClickListener(ClickDebouncer(ClickListener(this, 4)))

        // The Google Pay button theme follows the app's dark-theme check, and only the base card
        // method is allowed.
        val theme = if (UploadSource.isRunningDarkTheme(this)) 2 else 1
        val paymentsArray = JSONArray().put(GooglePayUtils.getBaseCardPaymentMethod(null))
        val paymentMethodsList = paymentsArray.toString()
        val payButton = binding.payButton
        // If setting up the Google Pay button throws, the button is hidden and the divider is
        // shown with its own click handler instead.
        try {
            val buttonOptions = ButtonOptions.newBuilder()
                .setCornerRadius(100)
                .setButtonTheme(theme)
                .setAllowedPaymentMethods(paymentMethodsList)
                .setButtonType(6)
                .build()

            payButton.initialize(buttonOptions)
            payButton.setOnClickListener(ClickListener(this, 5))
        } catch (exception: Exception) {
            exception.printStackTrace()
            binding.payButton.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.divider.setOnClickListener(ClickListener(this, 7))
        }

        binding.titleText.setOnClickListener(ClickDebouncer(ClickListener(this, 8)))
        binding.actionButton.setOnClickListener(ClickDebouncer(ClickListener(this, 9)))
        binding.slideContainer.setOnClickListener(ClickListener(this, 10))
        binding.footerContainer.setOnClickListener(ClickDebouncer(ClickListener(this, 11)))
        binding.iconStart.setOnClickListener(ClickListener(this, 12))
        binding.paymentCardView.root.setOnClickListener(ClickListener(this, 13))
        binding.setMicroinsurance(microInsurance)
        binding.setLoading(microInsuranceOptedIn)
        binding.setProfile(paymentProfile)
        if (paymentType == "INSURANCE") {
            binding
        }
        // Order matters: applyPaymentMethod runs after updateGooglePayViews and overrides the
        // visibilities they share, and refreshInstallments needs the method set by then.
        showMessage(title, message)
        updateGooglePayViews()
        applyPaymentMethod(paymentMethod)
        // The sheet opens automatically only when nothing was preselected by the intent or saved
        // state and the method offers at least one installment.
        refreshInstallments(selectedMonthlyPayment == null)
        binding.root.setOnTouchListener(ViewTouchListener(this, 9))
    }

    override fun onResume() {
        super.onResume()
        // The tag is set by applyPaymentMethod during onCreate, so tracking runs only once a
        // screen name exists.
        if (tag != null) {
            trackingParams = HashMap()
            productOrder?.total?.toFloat()
                ?.let { value -> trackingParams?.put("transactionRevenue", value.toString()) }
            productOrder?.units?.toInt()
                ?.let { units -> trackingParams?.put("itemQuantity", units.toString()) }
            // The wallet name is preferred over the method type; the confirmation-show event is
            // skipped when neither exists.
            var wallet: String? = paymentMethod?.getWallet() ?: paymentMethod?.getType()
            if (wallet == null) {
                wallet = ""
            }
            if (wallet.length > 0) {
                AnalyticsTracker.getInstance(this)
                    .trackEvent(tag, "order", "confirmation-show", wallet, trackingParams, true)
            }
            AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        }
        // Runs on every resume; the animating guard in animateSlide stops a second slide from
        // starting over a running one.
        animateSlide(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the installment survives recreation; onCreate reads it back ahead of the intent's
        // value.
        outState.putParcelable("selectedMonthlyPayment", selectedMonthlyPayment)
        super.onSaveInstanceState(outState)
    }
}
