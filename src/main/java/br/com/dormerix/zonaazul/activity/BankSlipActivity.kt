/*
 * Runs the payment step for paying by bank slip. On start it posts an address request and fills
 * the billing-address card from the reply. A confirmed address goes to RedeemHelper, and a
 * RESULT_OK back on request code 324 picks an order route from paymentType: corporate, balance,
 * tax, chargeback, regularization or the default bank slip. Each route stores its request object
 * in its own field and posts it on EventBus. The success and failure subscribers act only when
 * event.request equals that stored field. A success opens PendingBankSlipActivity with code 325,
 * and onActivityResult ends this screen with result 5 when it returns.
 */
package br.com.dormerix.zonaazul.activity

import app.util.messages.AlertDialogHelper
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.z_2
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.ChargebackOrderRequest
import br.com.dormerix.zonaazul.model.CorporateBody
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.Redeem
import br.com.dormerix.zonaazul.model.RegularizationOrderRequest
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.WalletOrderRequest
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.RedeemOrderBinding
import app.analytics2.DialogFactory
import app.events.CancelledOrderEvent
import app.events.ChargebackRequestHolder
import app.events.CorporateRef
import app.events.IdTextPair
import app.events.NoOpHolder
import app.events.OrderCheckoutEvent
import app.events.OrderEvent
import app.events.BankSlipGeneratedEvent
import app.events.OrderStatusEvent
import app.events.RegularizationRequest
import app.events.RegularizationOrderCreateFailure
import app.events.ChargebackOrderCreateFailure
import app.events.RequestErrorWithCode
import app.events.RestrictionFailure
import app.events.TaxDebitOrderEventAlt
import app.events.WalletOrderFailure
import app.events.TaxOrderHolder
import app.events.TicketFailure
import app.events.UserAddressEvent
import app.events.ValidationFailure
import app.events.WalletOrderRequestWrapper
import session.SessionStore
import app.sheet.AddressFormSheet
import java.util.Locale
import kotlin.properties.Delegates

class BankSlipActivity : BaseActivity() {
    /**
     * Set in onCreate before anything else reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RedeemOrderBinding
    private var quotaType: String? = null
    private var productOrder: ProductOrder? = null
    private var redeem: Redeem? = null
    private var vehicle4: Vehicle? = null
    private var paymentType: String? = null
    /**
     * A notNull delegate, so reading it before onCreate assigns it throws IllegalStateException.
     */
    private var autoAsyncPayment: Boolean by Delegates.notNull()
    /**
     * The address form sheet, despite the field name; onBackPressed and openSelectAddress both
     * work through it.
     */
    private var loadingDialog: AddressFormSheet? = null
    /**
     * Identity of the latest address lookup. onStart replaces it, and both address subscribers
     * ignore replies that do not equal it.
     */
    private var addressRequest: NoOpHolder? = null
    private var userAddress: UserAddress? = null
    private var bankSlipRequest: IdTextPair? = null
    private var corporateRequest: CorporateRef? = null
    private var productBuyRequest: ProductBuyRequest? = null
    private var balanceRequest: WalletOrderRequestWrapper? = null
    private var taxRequest: TaxOrderHolder? = null
    private var chargebackRequest: ChargebackRequestHolder? = null
    private var regularizationRequest: RegularizationRequest? = null
    private var taxOrderRequest: TaxOrderRequest? = null

    /**
     * Handles three cases: a confirmed redeem on 324 starts the order, any return from the pending
     * screen ends this one, and anything else goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Checked first, so a RESULT_OK on 324 never reaches the finish-with-5 branch below.
            resultCode == Activity.RESULT_OK && requestCode == 324 ->
                run vertical@{
                    // The failure subscribers pass true for the same container, which they reach
                    // after this path runs.
                    BaseActivity.setViewHidden(binding.detailsContainer, false)

                    // Tag products create no order here. The activity writes the outcome into its
                    // own launching intent and hands it back to the caller.
                    if (productOrder?.type == "TAG_MANUAL" ||
                        productOrder?.type == "TAG_REQUEST"
                    ) {
                        intent.putExtra("TYPE_EXTRA", "BANKSLIP")
                        intent.putExtra("productOrder", productOrder)
                        intent.putExtra("methodId", -1)
                        // The cast picks the String overload of putExtra; a bare null would be an
                        // ambiguous call.
                        intent.putExtra("productBuyRequest", null as String?)
                        setResult(Activity.RESULT_OK, intent)

                        finish()
                        transitionFromLeft()
                        return@vertical
                    }

                    // Routes are checked in this order and each one returns. Only a paymentType
                    // that matches none of them falls through to the plain bank slip at the end.
                    if (paymentType == "CORPORATE") {
                        binding.loadingView.show()
                        val body = CorporateBody(
                            productOrder?.total,
                        )
                        corporateRequest = CorporateRef(
                            "bankslip",
                            body,
                        )
                        EventBus.getDefault().post(corporateRequest)
                        return@vertical
                    }

                    // Fetched before the BALANCE branch because that request carries the user's
                    // document.
                    val user = SessionStore.getUser()

                    if (paymentType == "BALANCE") {
                        binding.loadingView.show()
                        val request = WalletOrderRequest(
                            productOrder?.total,
                            null,
                            "BANKSLIP",
                            redeem?.code,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            user?.document,
                            null,
                            null,
                            null,
                        )
                        balanceRequest = WalletOrderRequestWrapper(request)
                        EventBus.getDefault().post(balanceRequest)
                        return@vertical
                    }

                    if (paymentType == "IPVA" ||
                        paymentType == "FINES" ||
                        paymentType == "LICENSING" ||
                        paymentType == "CRLV"
                    ) {
                        // Falls back to the session vehicle when no vehicle extra came in. The
                        // later analytics log then still has a plate and model.
                        if (vehicle4 == null) {
                            vehicle4 = SessionStore.getVehicle(this)
                        }

                        // Maps the type to a method name: FINES becomes "tickets", and IPVA,
                        // LICENSING and CRLV are lower-cased, for example "ipva".
                        val taxMethod =
                            if (paymentType == "FINES") "tickets" else paymentType
                        val serviceFeeSegment = AppUtils.getConfigString("service_fee_segment")
                        // When the taxOrderRequest extra was absent, this safe call skips the
                        // assignment and the holder carries null.
                        taxOrderRequest?.serviceFeeSegment = serviceFeeSegment
                        binding.loadingView.show()
                        taxRequest = TaxOrderHolder(
                            taxMethod?.lowercase(Locale.ROOT),
                            taxOrderRequest,
                        )
                        EventBus.getDefault().post(taxRequest)

                        return@vertical
                    }

                    if (paymentType == "CHARGEBACK") {
                        binding.loadingView.show()
                        val request = ChargebackOrderRequest(
                            "bankslip".uppercase(Locale.ROOT),
                            productOrder?.total,
                        )
                        chargebackRequest = ChargebackRequestHolder(request)
                        EventBus.getDefault().post(chargebackRequest)

                        return@vertical
                    }

                    if (paymentType == "REGULARIZATION") {
                        binding.loadingView.show()
                        // Same session fallback as the tax route; the plate goes into the request
                        // itself.
                        if (vehicle4 == null) {
                            vehicle4 = SessionStore.getVehicle(this)
                        }
                        val request = RegularizationOrderRequest(
                            productBuyRequest?.externalReference,
                            vehicle4?.registrationPlate,
                            productOrder?.total,
                            null,
                            "BANKSLIP",
                            redeem?.code,
                        )
                        regularizationRequest = RegularizationRequest(request)
                        EventBus.getDefault().post(regularizationRequest)

                        return@vertical
                    }

                    // Default route. Without a logged-in user, a non-empty email or an order, it
                    // returns quietly and shows no loader or error. A null paymentType ends up
                    // here.
                    if (user == null || TextUtils.isEmpty(user.email) || productOrder == null) {
                        return@vertical
                    }

                    binding.loadingView.show()
                    bankSlipRequest = IdTextPair(
                        productOrder?.id,
                        redeem?.code,
                    )
                    EventBus.getDefault().post(bankSlipRequest)
                }
            // This is an OR. Any result on request 325 ends the screen, and so does result 5 on
            // any request that is not a RESULT_OK on 324. For example, returning from the pending
            // screen with RESULT_CANCELED still finishes here with result 5.
            resultCode == 5 || requestCode == 325 ->
                with(this) {
                    setResult(5, data)
                    finish()
                }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Copied to a local so the null check smart-casts the mutable field.
        val loadingDialog = loadingDialog
        // While the address sheet is open, back only closes it. The state value and its input are
        // cleared first when the sheet has an adapter.
        if (loadingDialog != null && loadingDialog.isShowing) {
            if (loadingDialog.adapter != null) {
                loadingDialog.state = null
                loadingDialog.binding.stateInput.setText("")
            }
            loadingDialog.dismiss()
            return
        }
        // Otherwise the screen closes as cancelled and returns its launching intent.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
        transitionFromLeft()
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_slip)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
        // Lifts the action button by the navigation bar height so the bar does not cover it. The
        // cast fails with ClassCastException if the parent does not give MarginLayoutParams.
        binding.actionButton.layoutParams =
            (binding.actionButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = navigationBarHeight
            }

        binding.appBar.titleView.setText(R.string.payment_bankslip_navigation_title)

        quotaType = intent.getStringExtra("quotaType")
        // API 33 and above use the typed getParcelableExtra; older versions use the untyped call.
        // The same pattern repeats for each parcelable extra below.
        productOrder = if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            intent.getParcelableExtra("productOrder", ProductOrder::class.java)
        } else {
            intent.getParcelableExtra("productOrder")
        }
        redeem = if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            intent.getParcelableExtra("redeem", Redeem::class.java)
        } else {
            intent.getParcelableExtra("redeem")
        }
        paymentType = intent.getStringExtra("paymentType")
        vehicle4 = if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
        } else {
            intent.getParcelableExtra("VEHICLE_EXTRA")
        }
        taxOrderRequest = if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            intent.getParcelableExtra("taxOrderRequest", TaxOrderRequest::class.java)
        } else {
            intent.getParcelableExtra("taxOrderRequest")
        }

        autoAsyncPayment = intent.getBooleanExtra("autoAsyncPayment", false)
        // Sets the extras class loader before unparceling productBuyRequest, so its class can be
        // resolved.
        intent.setExtrasClassLoader(ProductBuyRequest::class.java.classLoader)
        productBuyRequest = if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            intent.getParcelableExtra(
                "productBuyRequest",
                ProductBuyRequest::class.java,
            )
        } else {
            intent.getParcelableExtra("productBuyRequest")
        }

        binding.productOrder = productOrder
        // With automatic async payment the redeem is kept for requests and analytics but not bound
        // to the layout.
        binding.redeem = if (autoAsyncPayment) null else redeem
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_bank_slip, this)

        binding.loadingView.hide()
        // Stays disabled until the address reply enables it.
        binding.actionButton.isEnabled = false
        binding.actionButton.setOnClickListener {
            // A second guard next to the disabled button: with no address loaded yet, a click does
            // nothing.
            val address = userAddress ?: return@setOnClickListener
            // The bank slip is generated with the address loaded for this screen.
            address.type = "Bankslip"
            RedeemHelper.start(
                this,
                productOrder,
                paymentType,
                address,
                vehicle4,
                quotaType,
                redeem,
                productBuyRequest,
                binding.loadingView,
            )
        }

        binding.appBar.helpButton.setOnClickListener {
            openHelpCenter(null, null)
        }

        // The sheet's listener takes the same path as the action button, but uses the address
        // typed into the form.
        loadingDialog = AddressFormSheet(this)
            .also { modal ->
                modal.setListener { address ->
                    address.type = "Bankslip"
                    RedeemHelper.start(
                        this,
                        productOrder,
                        paymentType,
                        address,
                        vehicle4,
                        quotaType,
                        redeem,
                        productBuyRequest,
                        binding.loadingView,
                    )
                }
            }

        // The footer offers adding an address, so it passes an empty id and the sheet opens blank.
        binding.footerContainer.setOnClickListener {
            openSelectAddress(
                context = this,
                selectedAddressId = "",
                paymentType = "BANKSLIP",
            )
        }

        // The address card passes the current address id, so the sheet opens filled for editing.
        // When there is no address the id is "" and the sheet opens blank.
        binding.contentLayout.setOnClickListener {
            openSelectAddress(
                context = this,
                selectedAddressId = userAddress?.id ?: "",
                paymentType = "BANKSLIP",
            )
        }
    }

    /**
     * Opens the address sheet for the bank slip's billing address: empty when no address is
     * selected yet, otherwise filled with the user's current address for editing.
     */
    private fun openSelectAddress(context: Context, selectedAddressId: String, paymentType: String) {
        // Returns without showing anything while the sheet is null.
        val sheet = loadingDialog ?: return
        // Either condition blanks the form. For example, id "" resets it even when an address is
        // loaded.
        if (selectedAddressId.isEmpty() || userAddress == null) sheet.reset() else sheet.setFormData(userAddress)
        sheet.show()
    }

    @Subscribe
    fun onEvent(event: UserAddressEvent) {
        // On a matching reply the loader hides, the empty-state footer is swapped for the address
        // card, and the action button is enabled.
        if (event.request == addressRequest) {
            binding.loadingView.hide()
            binding.footerContainer.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.actionButton.isEnabled = true

            userAddress = event.userAddress

            userAddress?.let { address ->
                if ((address.zipCode?.length ?: 0) > 0) {
                    binding.statusText.text = PriceFormatter.formatCep(userAddress?.zipCode)
                }

                // The string template prints a null city or state as "null". For example, a null
                // city with state "SP" shows "null / SP".
                binding.nameText.text = "${userAddress?.city} / " +
                    userAddress?.state

                binding.expiration.text = userAddress?.street

                binding.codeText.text = userAddress?.number

                // A null or empty complement shows "-".
                binding.quantityText.text = if (userAddress?.complement != null) {
                    if ((userAddress?.complement?.length ?: 0) == 0) "-" else userAddress?.complement
                } else {
                    "-"
                }

                binding.totalText.text = userAddress?.district
            }
        }
    }

    override fun onResume() = super.onResume().also {
        // Uses the screen name that onCreate stored in tag.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    /**
     * Every start shows the loader and posts a fresh lookup. Coming back from another screen
     * therefore reloads the address.
     */
    override fun onStart() = super.onStart().also {
        binding.loadingView.show()
        addressRequest = NoOpHolder()
        EventBus.getDefault().post(addressRequest)
    }

    @Subscribe
    fun onEvent(event: TicketFailure) {
        // Only failures of the current address lookup are handled here.
        if (event.request != addressRequest) return

        binding.loadingView.hide()

        val code = event.response?.code()

        // A 406 shows the footer, whose click opens a blank address form, instead of an error. Any
        // other code goes to the shared error handler.
        if (code == 406) {
            binding.footerContainer.visibility = View.VISIBLE
            return
        }

        ValidationUtils.handleError(
            this,
            event,
            1,
            tag,
        )
    }

    /**
     * A sticky subscriber, so an event posted while this screen was not registered still arrives
     * later. Removing the event stops it from being delivered again.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: BankSlipGeneratedEvent) {
        val response = event.order

        if (event.request == bankSlipRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()

            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("bankSlipSent", true)
            intent.putExtra("paymentType", paymentType)
            // Request 325 ties the pending screen's return to the finishing branch of
            // onActivityResult.
            startActivityForResult(intent, 325)

            val paymentWallet = response?.paymentMethod?.wallet

            AnalyticsTracker.getInstance(this).logPurchase(
                productOrder,
                response.id,
                "CAD",
                "BANKSLIP",
                vehicle4?.registrationPlate,
                redeem?.code,
                paymentWallet,
            )
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: RequestErrorWithCode) {
        // Optional server extras that may hold a link and a label.
        val response = event.extras

        if (event.request == bankSlipRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()
            BaseActivity.setViewHidden(binding.detailsContainer, true)

            var responseCode: Int? = null

            event.response?.let { response ->
                responseCode = response.code()
            }

            // For a 406 a custom dialog is shown instead of the shared handler.
            if (responseCode == 406) {
                // The link value only decides whether a label is appended; the dialog's action
                // opens the help center, not this link.
                val actionLink: String? = if (response != null &&
                    response.containsKey("link") == true
                ) {
                    response["link"] as String?
                } else {
                    null
                }

                // A server label is wrapped in u tags so it shows underlined. Without one, the
                // learn-more string is used.
                var actionLabel: String =
                    if (response != null &&
                        response.containsKey("linkLabel") == true
                    ) {
                        "<u>${response["linkLabel"]}</u>"
                    } else {
                        getString(R.string.global_learn_more_link)
                    }

                // The label is dropped when there is no link. For example, extras holding only
                // "linkLabel" leave the message as event.message alone.
                actionLabel = if (actionLink != null) z_2.o(" ", actionLabel) else ""

                val title = event.title
                val message = event.message + actionLabel

                // The action listener closes the dialog before opening the help center.
                DialogFactory.createOverlayView(this, null).also { dialog ->
                    dialog.showTimedMessage(
                        title,
                        message,
                        100L,
                        "ERROR",
                    )
                    dialog.setActionListener {
                        dialog.dismiss()
                        openHelpCenter(null, null)
                    }
                }

                return
            }

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag,
            )
        }
    }

    /**
     * Success of the corporate route, matched against corporateRequest. It opens the pending
     * screen like the bank slip success does, but logs the purchase as CORPORATE.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: CancelledOrderEvent) {
        val response = event.order

        if (event.request == corporateRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()

            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("bankSlipSent", true)
            intent.putExtra("paymentType", paymentType)
            startActivityForResult(intent, 325)

            val paymentWallet = response?.paymentMethod?.wallet

            AnalyticsTracker.getInstance(this).logPurchase(
                productOrder,
                response?.id,
                "CORPORATE",
                "BANKSLIP",
                vehicle4?.registrationPlate,
                redeem?.code,
                paymentWallet,
            )
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ValidationFailure) {
        // Corporate failure: hides the loader, hides the details container and reports the error
        // through the shared handler.
        if (event.request == corporateRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()
            BaseActivity.setViewHidden(binding.detailsContainer, true)

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag,
            )
        }
    }

    /**
     * Success of the balance route. Unlike the corporate path, it passes the created order to the
     * pending screen as pendingOrder.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: OrderEvent) {
        val response = event.order

        if (event.request == balanceRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()

            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("bankSlipSent", true)
            intent.putExtra("pendingOrder", response)
            intent.putExtra("paymentType", paymentType)
            startActivityForResult(intent, 325)

            // Uses the order's own total rather than productOrder, together with the vehicle model
            // and quotaType.
            AnalyticsTracker.getInstance(this).logOrderPurchase(
                response?.total,
                response?.id,
                "BALANCE",
                "BANKSLIP",
                vehicle4?.registrationPlate,
                redeem?.code,
                null,
                null,
                vehicle4?.model,
                quotaType,
                response?.paymentMethod?.wallet,
            )
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: WalletOrderFailure) {
        // Balance failure, handled the same way as the corporate failure.
        if (event.request == balanceRequest) {
            EventBus.getDefault().removeStickyEvent(event)
            binding.loadingView.hide()
            BaseActivity.setViewHidden(binding.detailsContainer, true)

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag,
            )
        }
    }

    /**
     * Not sticky, so an event posted while this screen is unregistered does not reach it. There is
     * nothing to remove, and the loader is not hidden here.
     */
    @Subscribe
    fun onEvent(event: TaxDebitOrderEventAlt) {
        if (event.request == taxRequest) {
            val response = event.order

            // Copies the tax reply field by field into an Order, so the pending screen receives
            // the same type as the balance route. Fields not listed keep Order's defaults.
            val order = Order()
            order.id = response.id
            order.qrCode = response.qrCode
            order.status = response.status
            order.category = response.category
            order.paymentType = response.paymentType
            order.paymentMethod = response.paymentMethod
            order.total = response.total
            order.documentNumber = response.documentNumber
            order.paymentUrl = response.paymentUrl
            order.dueDate = response.dueDate

            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("bankSlipSent", true)
            intent.putExtra("pendingOrder", order)
            intent.putExtra("paymentType", paymentType)
            startActivityForResult(intent, 325)

            // Logs the actual tax type, for example FINES, rather than a fixed label.
            AnalyticsTracker.getInstance(this).logOrderPurchase(
                order.total,
                order.id,
                paymentType,
                "BANKSLIP",
                vehicle4?.registrationPlate,
                redeem?.code,
                null,
                null,
                vehicle4?.model,
                quotaType,
                order.paymentMethod?.wallet,
            )
        }
    }

    @Subscribe
    fun onEvent(event: RestrictionFailure) {
        // Tax failure; like the other failures it hides the loader and the details container
        // before reporting.
        if (event.request == taxRequest) {
            binding.loadingView.hide()
            BaseActivity.setViewHidden(binding.detailsContainer, true)

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag,
            )
        }
    }

    @Subscribe
    fun onEvent(event: OrderCheckoutEvent) {
        // Chargeback success forwards event.order unchanged, without copying it or logging
        // analytics.
        if (event.request == chargebackRequest) {
            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("bankSlipSent", true)
            intent.putExtra("pendingOrder", event.order)
            intent.putExtra("paymentType", paymentType)
            startActivityForResult(intent, 325)
        }
    }

    @Subscribe
    fun onEvent(event: ChargebackOrderCreateFailure) {
        // Chargeback failure, handled the same way as the other failures.
        if (event.request == chargebackRequest) {
            binding.loadingView.hide()
            BaseActivity.setViewHidden(binding.detailsContainer, true)

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag,
            )
        }
    }

    @Subscribe
    fun onEvent(event: OrderStatusEvent) {
        // Regularization success; it mirrors the chargeback path and leaves the loader as it is.
        if (event.request == regularizationRequest) {
            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("bankSlipSent", true)
            intent.putExtra("pendingOrder", event.order)
            intent.putExtra("paymentType", paymentType)
            startActivityForResult(intent, 325)
        }
    }

    @Subscribe
    fun onEvent(event: RegularizationOrderCreateFailure) {
        // Regularization failure: same handling as the other routes, matched against
        // regularizationRequest.
        if (event.request == regularizationRequest) {
            binding.loadingView.hide()
            BaseActivity.setViewHidden(binding.detailsContainer, true)

            ValidationUtils.handleError(
                this,
                event,
                1,
                tag,
            )
        }
    }
}
