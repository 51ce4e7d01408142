/*
 * Screen where the user turns automatic recharge on or off for the vehicle held in content, picks
 * a recharge option and a payment method, and sees the state of the tag. The configuration is
 * fetched by posting a ZalreLorBillingConfigRequest on EventBus, and changes are saved by posting
 * a BillingConfigHolder. The @Subscribe handlers act only on events whose request equals the
 * latest object kept in tagSource or billingRequest. Results from the payment, verification,
 * options and pending screens come back through onActivityResult by request code, and most of them
 * are passed to applyPaymentMethod, which syncs the switch and sends an update. refreshStatus
 * works out the tag status and, while it is PROCESSING, asks for the configuration again every 2.5
 * seconds. The last chosen charge value is kept in shared preferences so that the same option can
 * be selected again later.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import core.UploadSource
import app.databinding.ZalreLorBillingBinding
import app.events.BillingConfigHolder
import app.events.BillingConfigFailure
import app.events.BillingConfigUpdateFailure
import app.events.ZalreLorBillingConfigRequest
import app.events.ZalreLorBillingUpdatedEvent
import app.events.ZalreLorBillingEvent
import app.zalrelor.DashboardBaseActivity
import app.analytics2.DialogFactory
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.ValidatePaymentActivity
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.model.BillingConfigurationBody
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

class ZalreLorAutoRechargeActivity : DashboardBaseActivity() {

    // While set, the next change of the auto recharge switch only updates the options; the switch
    // listener clears it.
    var ignoreNextChange = false
    /**
     * Most recent order from the configuration. Its status is the fallback in refreshStatus, and a
     * PROCESSING status turns a failed fetch into another poll.
     */
    private var lastOrder: TaxDebitOrder? = null
    /**
     * Latest configuration, either from the server event or returned by the options screen for
     * request 102. It is null until one of these arrives.
     */
    var billingConfiguration: ZalreLorBillingConfiguration? = null
    private var paymentMethod: PaymentMethod? = null
    private var billingRequest: BillingConfigHolder? = null
    /**
     * Request object of the latest configuration fetch. Success and failure events are matched
     * against it with ==, so answers to older fetches are ignored.
     */
    private var tagSource: ZalreLorBillingConfigRequest? = null
    private var selectedOption: ZalreLorBillingOptions? = null
    /**
     * Last status passed to updateTagStatus. The header click listener in onCreate chooses its
     * target screen from this value.
     */
    private var tagStatus: String? = null
    /**
     * Once true, applyConfiguration no longer calls applyBillingOptions. Nothing in this class
     * sets it back to false, so after that only applyPaymentMethod refreshes the options shown.
     */
    private var billingChanged: Boolean = false
    /**
     * True only until the first applyBillingOptions call ends. That first call marks
     * billingChanged when the server already has a selected option.
     */
    private var firstLoad = true
    lateinit var binding: ZalreLorBillingBinding

    /** Shows or hides the screen's title view below the app bar. */
    var titleVisible: Boolean
        get() = binding.title.visibility == android.view.View.VISIBLE
        set(value) {
            binding.title.visibility = if (value) android.view.View.VISIBLE else android.view.View.GONE
        }

    /**
     * Nothing is requested until content holds the vehicle, because the registration plate is
     * the only key sent with the request.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (content.value == null) {
            return
        }
        // The loader is shown only for true. The PROCESSING poll passes false, and it keeps the
        // loader that refreshStatus left visible for that status.
        if (connected) {
            binding.loadingView.show()
        }
        val source = ZalreLorBillingConfigRequest()
        source.text = (content.value as Vehicle?)?.registrationPlate
        tagSource = source
        EventBus.getDefault().post(tagSource)
    }

    @Subscribe
    fun onEvent(event: BillingConfigFailure) {
        // While the last order is PROCESSING, a failed fetch is not shown as an error. Instead
        // refreshStatus runs and schedules another poll if the status it works out is still
        // PROCESSING.
        if (event.request == tagSource) {
            // Kotlin's String?.equals returns false for a null receiver here, so a missing order
            // or status goes on to the error path.
            if (lastOrder?.status.equals("PROCESSING", true)) {
                refreshStatus()
                return
            }
            binding.loadingView.hide()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: ZalreLorBillingEvent) {
        if (event.request == tagSource) {
            // refreshStatus runs after applyConfiguration, so for PAYMENT_APPROVED the
            // configuration is applied a second time.
            billingConfiguration = event.billingConfiguration
            applyConfiguration()
            refreshStatus()
        }
    }

    @Subscribe
    fun onEvent(event: ZalreLorBillingUpdatedEvent) {
        // Answers the latest save posted by requestBillingConfiguration. A null billing leaves
        // enabled false, so the switch turns off.
        if (event.request == billingRequest) {
            val billing = event.billing
            billingConfiguration = billing
            var enabled = false
            if (billing != null) {
                paymentMethod = billingConfiguration!!.paymentMethod
                lastOrder = billingConfiguration!!.lastOrder
                enabled = billingConfiguration!!.billingConfigurationOptions?.any { it.selected } ?: false
            }
            // This keeps the option chosen on this screen rather than reading it from the returned
            // billing.
            binding.billingOptions = selectedOption
            // The switch shows on only when the server has a selected option and a payment method
            // exists.
            binding.switchChecked = enabled && paymentMethod != null
            refreshStatus()
        }
    }

    @Subscribe
    fun onEvent(event: BillingConfigUpdateFailure) {
        // The save failed, so the switch goes back to the opposite of its current state. Marking
        // billingChanged stops later configuration loads from overwriting this state with server
        // options.
        if (event.request == billingRequest) {
            binding.loadingView.hide()
            val enabled = !binding.switchView.isChecked
            billingChanged = true
            // Changing isChecked also runs the checked-change listener set in onCreate.
            binding.switchView.isChecked = enabled
            binding.switchChecked = enabled
            ValidationUtils.showResultError(this, event, 1, screenName)
        }
    }

    /**
     * Chooses which option to show and whether the switch is on. With a payment method, the first
     * option is the default and a server-selected option replaces it and turns the switch on.
     * Without a selected option, the cached charge value picks the option. A null or empty list
     * with no payment method keeps the previous selectedOption.
     */
    fun applyBillingOptions(options: List<ZalreLorBillingOptions>?) {
        var enabled = false

        if (paymentMethod != null && !options.isNullOrEmpty()) {
            selectedOption = options[0]
            val selected = options.firstOrNull { it.selected }

            selected?.let {
                if (firstLoad) {
                    billingChanged = true
                }
                selectedOption = selected
                binding.optionsLayout.isEnabled = true
                binding.switchView.isChecked = true
                enabled = true
            }
        }

        if (!enabled) {
            // Floats are compared with ==. For example, a cached 50.0 selects the option whose
            // chargeValue is exactly 50.0. If nothing has been cached the default 0f usually
            // matches no option, and selectedOption stays as it was.
            val cache = applicationContext
                .getSharedPreferences("PREFS_UTILS", Context.MODE_PRIVATE)
            val charge = cache.getFloat("TOLL_TAG_BILLING_SELECTED_VALUE", 0f)
            options?.firstOrNull { it.chargeValue == charge }?.let {
                selectedOption = it
            }
        }

        if (selectedOption != null) {
            // The amount is coloured to match the current theme, white on a dark theme and dark
            // grey on a light one.
            val color = if (UploadSource.isRunningDarkTheme(this)) {
                "#FFFFFF"
            } else {
                "#27262C"
            }
            val source = "Será feita uma nova recarga quando o saldo chegar a " +
                "<font color='$color'>%s</font>."

            // The minimum balance, formatted as currency, fills the %s placeholder before the HTML
            // is parsed. Flag 0 is the legacy HTML mode.
            val formatted = Html.fromHtml(
                String.format(
                    source,
                    PriceFormatter.formatSignedCurrency(selectedOption?.minBalance, false)
                ),
                0
            )

            binding.summary = formatted
            binding.billingOptions = selectedOption

            // chargeValue is read through the non-null selectedOption checked above. Writing it
            // here means the cache always holds the value of the option last shown.
            val value = selectedOption?.chargeValue!!
            val cache = applicationContext
                .getSharedPreferences("PREFS_UTILS", Context.MODE_PRIVATE)
            cache.edit {
                putFloat("TOLL_TAG_BILLING_SELECTED_VALUE", value)
            }
        }

        binding.switchChecked = enabled

        // The analytics screen name follows the final switch state, so later tracking uses the
        // enabled or disabled name.
        screenName = AnalyticsTracker.createMessage(
            null,
            if (enabled) R.string.screen_toll_tag_auto_recharge_enabled else R.string.screen_toll_tag_auto_recharge_disabled,
            this
        )
        AnalyticsTracker.getInstance(this).show(this, screenName)

        firstLoad = false
    }

    /**
     * The status is taken from the configuration first, then from the last order, and is "OPEN"
     * when both are null. The label is cleared first, so only the rejected, blocked and pending
     * states show one. "OPEN" and unknown values just hide the loader.
     */
    fun refreshStatus() {
        var status = billingConfiguration?.tagStatus
        if (status == null) {
            status = lastOrder?.status ?: "OPEN"
        }
        updateTagStatus(null)

        when (status) {
            "PAYMENT_APPROVED" -> {
                binding.loadingView.hide()
                // applyConfiguration does not call refreshStatus, so this branch does not loop.
                applyConfiguration()
            }
            "BLOCKED", "BILLING_CONFIGURATION_REJECTED" -> {
                binding.loadingView.hide()
                binding.switchChecked = false
                updateTagStatus(status)
            }
            "PAYMENT_REJECTED",
            "PENDING",
            -> {
                binding.loadingView.hide()
                updateTagStatus(status)
            }
            "PROCESSING" -> {
                // Poll again while the tag is still being processed
                DelayUtils.runDelayed(
                    this,
                    { onConnectivityChanged(false) },
                    2500L,
                    false
                )
            }
            else -> {
                binding.loadingView.hide()
            }
        }
    }

    /**
     * The status drives both the label in the layout and the header click target.
     */
    fun updateTagStatus(status: String?) {
        tagStatus = status
        binding.label = status
    }

    /**
     * Called by the switch listener and for request 101. Enabling the options row and saving
     * happen together, so the saved state follows the switch.
     */
    fun setOptionsEnabled(enabled: Boolean) {
        binding.optionsLayout.isEnabled = enabled
        requestBillingConfiguration(enabled)
    }

    /**
     * Builds the save body. Turning off sends a null option id together with the current payment
     * method id. Turning on uses selectedOption's id, or if there is none, the option whose
     * chargeValue equals the cached value; if several match, the last one wins.
     */
    fun requestBillingConfiguration(checked: Boolean) {
        val paymentMethodId = paymentMethod?.id
        var id: Long? = null

        if (checked && selectedOption != null) {
            id = selectedOption!!.id
        }

        val cache = applicationContext
            .getSharedPreferences("PREFS_UTILS", Context.MODE_PRIVATE)
        val charge = cache.getFloat("TOLL_TAG_BILLING_SELECTED_VALUE", 0f)

        // This lookup needs a loaded configuration. Without one, the body is sent with a null
        // option id even when checked.
        if (checked && id == null && billingConfiguration != null) {
            billingConfiguration!!.billingConfigurationOptions?.forEach {
                if (it.chargeValue == charge) {
                    id = it.id
                }
            }
        }

        binding.loadingView.show()
        val body = BillingConfigurationBody(id, paymentMethodId)
        // A new holder is made for each save so that update events are matched only against the
        // latest save.
        billingRequest = BillingConfigHolder()
        billingRequest!!.config = body
        EventBus.getDefault().post(billingRequest)
    }

    fun openRechargeOptions() {
        // The options screen is told it is editing when the configuration already has a payment
        // method. Its result comes back as request 102.
        val edit = billingConfiguration?.paymentMethod != null

        val i = Intent(this, ZalreLorAutoRechargeOptionsActivity::class.java).apply {
            putExtra("update", edit)
            putExtra("zalreLorBillingConfiguration", billingConfiguration)
            putExtra("selectedOption", selectedOption)
        }
        startActivityWithCode(i, 102, false)
        transitionFromTop()
    }

    fun openPaymentSelection() {
        val i = Intent(this, SelectPaymentMethodActivity::class.java).apply {
            putExtra("paymentType", "TAG")
            val itemBundle = Bundle().apply {
                // The option is marked as checked, so when request 321 returns, applyPaymentMethod
                // turns the switch on if a payment method was chosen.
                putParcelable("BILLING_OPTION", selectedOption)
                putBoolean("BILLING_OPTION_CHECKED", true)
            }
            putExtra("MARKET_PLACE_ITEM_BUNDLE", itemBundle)
        }
        startActivityWithCode(i, 321, true)
    }

    /**
     * Result code 5 is reached here only from request 331, because onActivityResult handles code 5
     * for every other request before it dispatches. A cancelled order clears the pending order and
     * the status label. Any other result schedules the NPS check after 300 ms and reloads the
     * configuration without showing the loader.
     */
    fun handleOrderResult(resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        if (resultCode == 5) {
            if (data.getBooleanExtra("canceled", false)) {
                billingConfiguration?.let {
                    it.pendingOrder = null
                    binding.order = null
                }
                updateTagStatus(null)
            }
            handleNotificationIntent(data)
            return
        }
        val brandAmbassador = data.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false)
        val nps = data.getBooleanExtra("ORDER_NPS", false)
        DelayUtils.runDelayed(this, { checkNpsSurvey(brandAmbassador, nps) }, 300L, false)
        onConnectivityChanged(false)
    }

    /**
     * applyBillingOptions reads the paymentMethod field, not this parameter. Every caller in this
     * class assigns the field to the same value before calling.
     */
    fun applyPaymentMethod(paymentMethod: PaymentMethod?, bundle: Bundle?) {
        var checked = false
        if (bundle != null) {
            // The class loader must be set before reading the parcelable, or unmarshalling
            // ZalreLorBillingOptions can fail.
            bundle.classLoader = ZalreLorBillingOptions::class.java.classLoader
            // The typed getParcelable exists only from API 33, so older devices use the untyped
            // form. selectedOption is replaced even when the bundle has no option.
            selectedOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("BILLING_OPTION", ZalreLorBillingOptions::class.java)
            } else {
                bundle.getParcelable("BILLING_OPTION")
            }

            // The switch can be checked only when both the bundle flag and a payment method are
            // present.
            checked = bundle.getBoolean("BILLING_OPTION_CHECKED", false) && paymentMethod != null
        }

        // A payment method that needs verification goes to the buy dialog first (request 235). The
        // switch and the save wait for that result.
        if (paymentMethod?.requiresVerification == true) {
            val i = Intent(this, ProductBuyDialog::class.java).apply {
                putExtra("productBuyRequest", ProductBuyRequest().apply {
                    this.paymentMethod = paymentMethod
                    paymentType = "TAG"
                })
                putExtra("paymentMethod", paymentMethod)
                putExtra("singleShot", true)
                putExtra("MARKET_PLACE_ITEM_BUNDLE", bundle)
                putExtra("paymentType", "TAG")
            }
            startActivityWithCode(i, 235, true)
        } else {
            binding.paymentMethod = paymentMethod

            // Comparing before assigning marks billingChanged only on a real change. That change
            // also runs the switch listener from onCreate.
            if (binding.switchView.isChecked != checked) {
                billingChanged = true
                binding.switchView.isChecked = checked
            }
            binding.switchChecked = checked

            // The save is sent before the options are re-applied, so the options shown come from
            // the configuration that was loaded before this save.
            requestBillingConfiguration(checked)
            applyBillingOptions(billingConfiguration?.billingConfigurationOptions)
        }
    }

    /**
     * Copies the payment method, options, last order, rejected configuration and pending order
     * from the configuration into the fields and the binding. With a null configuration it passes
     * null options, which leaves the switch off.
     */
    fun applyConfiguration() {
        var options: List<ZalreLorBillingOptions>? = null
        if (billingConfiguration != null) {
            paymentMethod = billingConfiguration!!.paymentMethod
            options = billingConfiguration!!.billingConfigurationOptions
            lastOrder = billingConfiguration!!.lastOrder
            binding.paymentMethod = billingConfiguration!!.paymentMethod
            if (paymentMethod == null) {
                paymentMethod = billingConfiguration!!.paymentMethod
            }
            binding.rejectedConfiguration = billingConfiguration!!.rejectedBillingConfiguration
            binding.order = billingConfiguration!!.pendingOrder
        }
        if (!billingChanged) {
            applyBillingOptions(options)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 5 is checked before the request codes, so it takes precedence for every
        // request.
        if (resultCode == 5) {
            if (requestCode == 331) {
                handleOrderResult(resultCode, data)
                return
            }

            handleNotificationIntent(data)
            return
        }

        // Returning with OK from request 303 reloads the configuration with the loader shown,
        // after a 300 ms delay.
        if (requestCode == 303 && resultCode == Activity.RESULT_OK) {
            DelayUtils.runDelayed(
                this,
                { onConnectivityChanged(true) },
                300L,
                false
            )
            return
        }

        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            // The extras class loader is set before each read so the app's parcelable types can be
            // unmarshalled.
            paymentMethod = data?.let {
                it.setExtrasClassLoader(PaymentMethod::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("paymentMethod", PaymentMethod::class.java)
                } else {
                    it.getParcelableExtra("paymentMethod")
                }
            }
            val bundle = data?.let {
                it.setExtrasClassLoader(Bundle::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "MARKET_PLACE_ITEM_BUNDLE",
                        Bundle::class.java
                    )
                } else {
                    it.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE")
                }
            }

            applyPaymentMethod(paymentMethod, bundle)
            return
        }

        // This is the verification dialog. OK applies the method directly, and 70 sends it on to
        // validation as request 421. Any other result is dropped without reaching super.
        if (requestCode == 235) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    paymentMethod = data?.let {
                        it.setExtrasClassLoader(PaymentMethod::class.java.classLoader)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra("paymentMethod", PaymentMethod::class.java)
                        } else {
                            it.getParcelableExtra("paymentMethod")
                        }
                    }
                    val bundle = data?.let {
                        it.setExtrasClassLoader(Bundle::class.java.classLoader)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(
                                "MARKET_PLACE_ITEM_BUNDLE",
                                Bundle::class.java
                            )
                        } else {
                            it.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE")
                        }
                    }

                    applyPaymentMethod(paymentMethod, bundle)
                    return
                }

                70 -> {
                    val buyRequest = data?.let {
                        it.setExtrasClassLoader(ProductBuyRequest::class.java.classLoader)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra("productBuyRequest", ProductBuyRequest::class.java)
                        } else {
                            it.getParcelableExtra("productBuyRequest")
                        }
                    }
                    paymentMethod = buyRequest?.paymentMethod
                    val bundle = data?.let {
                        it.setExtrasClassLoader(Bundle::class.java.classLoader)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(
                                "MARKET_PLACE_ITEM_BUNDLE",
                                Bundle::class.java
                            )
                        } else {
                            it.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE")
                        }
                    }

                    val i = Intent(this, ValidatePaymentActivity::class.java).apply {
                        putExtra("paymentMethod", paymentMethod)
                        putExtra("productBuyRequest", buyRequest)
                        putExtra("MARKET_PLACE_ITEM_BUNDLE", bundle)
                    }
                    startActivityWithCode(i, 421, true)
                    return
                }

                else -> return
            }
        }

        if (requestCode == 421 && resultCode == Activity.RESULT_OK) {
            val buyRequest = data?.let {
                it.setExtrasClassLoader(ProductBuyRequest::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("productBuyRequest", ProductBuyRequest::class.java)
                } else {
                    it.getParcelableExtra("productBuyRequest")
                }
            }
            paymentMethod = buyRequest?.paymentMethod
            val bundle = data?.let {
                it.setExtrasClassLoader(Bundle::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "MARKET_PLACE_ITEM_BUNDLE",
                        Bundle::class.java
                    )
                } else {
                    it.getParcelableExtra("MARKET_PLACE_ITEM_BUNDLE")
                }
            }

            applyPaymentMethod(paymentMethod, bundle)
            return
        }

        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra counts as off. A cancelled result also turns the options off and
                // sends a save.
                val switchOn = data?.getBooleanExtra("switch", false) ?: false
                updateTagStatus(null)
                setOptionsEnabled(switchOn)
            } else {
                setOptionsEnabled(false)
            }
            return
        }

        // The options screen returns a new configuration and option. The payment method is taken
        // from orderPaymentRequest first, then from productBuyRequest, and is also set on the
        // configuration before the save is sent as checked.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            billingConfiguration = data?.let {
                it.setExtrasClassLoader(ZalreLorBillingConfiguration::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "zalreLorBillingConfiguration",
                        ZalreLorBillingConfiguration::class.java
                    )
                } else {
                    it.getParcelableExtra("zalreLorBillingConfiguration")
                }
            }
            selectedOption = data?.let {
                it.setExtrasClassLoader(ZalreLorBillingOptions::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "zalreLorBillingOptions",
                        ZalreLorBillingOptions::class.java
                    )
                } else {
                    it.getParcelableExtra("zalreLorBillingOptions")
                }
            }

            val buyRequest = data?.let {
                it.setExtrasClassLoader(ProductBuyRequest::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("productBuyRequest", ProductBuyRequest::class.java)
                } else {
                    it.getParcelableExtra("productBuyRequest")
                }
            }
            val buyRequest2 = data?.let {
                it.setExtrasClassLoader(OrderPaymentRequest::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "orderPaymentRequest",
                        OrderPaymentRequest::class.java
                    )
                } else {
                    it.getParcelableExtra("orderPaymentRequest")
                }
            }

            paymentMethod = buyRequest2?.paymentMethod ?: buyRequest?.paymentMethod
            billingConfiguration?.paymentMethod = paymentMethod

            requestBillingConfiguration(true)
            return
        }

        if (requestCode == 372 && resultCode == Activity.RESULT_OK) {
            val pending = data?.getBooleanExtra("pending", false) ?: false
            val taxDebitOrder = data?.let {
                it.setExtrasClassLoader(TaxDebitOrder::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("taxDebitOrder", TaxDebitOrder::class.java)
                } else {
                    it.getParcelableExtra("taxDebitOrder")
                }
            }
            // A pending settlement opens its payment screen. The Order is built field by field
            // from the TaxDebitOrder, with the date string parsed.
            if (pending && taxDebitOrder != null) {
                val order = Order(
                    taxDebitOrder.id,
                    taxDebitOrder.paymentMethod,
                    taxDebitOrder.paymentType,
                    taxDebitOrder.date?.let { PriceFormatter.parseIsoDate(it) },
                    taxDebitOrder.total,
                    taxDebitOrder.dueDate,
                    taxDebitOrder.documentNumber,
                    taxDebitOrder.qrCode,
                    taxDebitOrder.paymentUrl,
                    taxDebitOrder.status,
                    taxDebitOrder.issuer,
                    taxDebitOrder.bankAccount,
                    taxDebitOrder.hasSentReceipt,
                    taxDebitOrder.category,
                    taxDebitOrder.remainingTime
                )
                openPendingPayment(order)
            } else {
                val balance = data?.getFloatExtra("balance", 0f) ?: 0f
                var title: String = getString(R.string.toll_tag_settle_success_title)
                var description: String = getString(R.string.toll_tag_settle_success_description)
                // A positive balance switches to the recharge message with the formatted amount.
                // For example, 20.0 shows the recharge title, while 0 keeps the settle message.
                if (balance > 0f) {
                    title = getString(R.string.toll_tag_recharge_success_title)
                    description = String.format(
                        getString(R.string.toll_tag_recharge_success_description),
                        PriceFormatter.formatSignedCurrency(balance, false)
                    )
                }
                val brandAmbassador = data?.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false) ?: false
                val nps = data?.getBooleanExtra("ORDER_NPS", false) ?: false
                val dialog = DialogFactory.createOverlayView(this, null)
                dialog.showTimedMessage(title, description, 300L, "SUCCESS")
                // The NPS check waits until the success overlay is dismissed.
                dialog.setOnDismissListener { checkNpsSurvey(brandAmbassador, nps) }
            }
            return
        }

        // Request 325 goes to handleOrderResult for every result code except 5, which was handled
        // earlier.
        if (requestCode == 325) {
            handleOrderResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated and its margins are set before super.onCreate runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_auto_recharge)
        binding.switchChecked = true
        // Both bottom views are lifted by the navigation bar height plus 30 dp.
        val navigationHeight = AppUtils.getNavigationBarHeight(this) + AppUtils.dpToPx(30f).toInt()
        (binding.secondaryButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = navigationHeight
            binding.secondaryButton.layoutParams = this
        }
        (binding.detail.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = navigationHeight
            binding.detail.layoutParams = this
        }
        super.onCreate(savedInstanceState)
        binding.appBar.setTitle(R.string.zul_toll_balance)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        screenName = AnalyticsTracker.createMessage(
            null, R.string.screen_toll_tag_auto_recharge_not_set, this
        )
        titleVisible = true

        binding.optionsLayout.isEnabled = false

        binding.appBar.helpButton.setOnClickListener { openHelpCenter("TAG_TOLL", null) }

        // Turning the switch off clears the configuration's tagStatus, so the next refreshStatus
        // falls back to the last order's status.
        binding.switchView.setOnCheckedChangeListener { _, isChecked: Boolean ->
            setOptionsEnabled(isChecked)
            if (!isChecked) {
                billingConfiguration?.tagStatus = null
            }
        }

        // Only the rejected configuration, payment rejected and pending statuses react to a tap.
        // For any other status, including null, the tap does nothing.
        binding.headerBinding.root.setOnClickListener {
            when (tagStatus) {
                "BILLING_CONFIGURATION_REJECTED" -> {
                    openPaymentSelection()
                }
                "PAYMENT_REJECTED", "PENDING" -> {
                    val i = Intent(this, ZalreLorPendingActivity::class.java).apply {
                        putExtra(
                            "paymentMessageType",
                            if (tagStatus == "PENDING") "tag_payment_pending" else "tag_payment_rejected"
                        )
                        val itemBundle = Bundle().apply {
                            putBoolean("BILLING_OPTION_CHECKED", true)
                        }
                        putExtra("MARKET_PLACE_ITEM_BUNDLE", itemBundle)
                    }
                    startActivityWithCode(i, 372, true)
                }
            }
        }

        binding.optionsLayout.setOnClickListener { openRechargeOptions() }

        binding.confirmButton.setOnClickListener { onBackPressed() }

        binding.secondaryButton.setOnClickListener { openPaymentSelection() }

        binding.subtitle.setOnClickListener { openPaymentSelection() }

        binding.detail.setOnClickListener { openStoreListing() }

        // This does nothing if content does not yet hold the vehicle.
        onConnectivityChanged(true)

        // A payment method passed in at launch is applied only when the "bundle" extra is present.
        // Otherwise the field keeps the launch value until the configuration arrives.
        val bundle = intent.getBundleExtra("bundle")
        intent.setExtrasClassLoader(PaymentMethod::class.java.classLoader)
        paymentMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("paymentMethod", PaymentMethod::class.java)
        } else {
            intent.getParcelableExtra("paymentMethod")
        }

        if (bundle != null) {
            applyPaymentMethod(paymentMethod, bundle)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        transitionFromLeft()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
