package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ItemClickListener
import app.databinding.ProductRedeemBinding
import app.insurer.ui.ChoiceOptionsAdapter
import app.ui2.BaseActivity
import app.ui2.SelectCardClickListener
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.jalravo.bhz.R
import io.realm.Realm
import app.events.PaymentMethodLoadFailure
import app.events.ChargebackRequestHolder
import app.events.OrderCheckoutEvent
import app.events.OrderErrorEvent
import app.events.OrderPaymentCompletedEvent
import app.events.OrderPaymentRequestEvent
import app.events.PaymentMethodEvent
import app.events.ProductPaymentRequest
import app.events.ChargebackOrderCreateFailure
import br.com.dormerix.zonaazul.model.ChargebackOrderRequest
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.utils.ValidationUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Lists the saved cards of the type chosen on the payment method screen (TYPE_EXTRA, "CREDIT" or
 * "DEBIT") and returns the chosen one as "paymentMethod", together with the extras this screen was
 * opened with: the card as the server offers it for this order (user/payment/{id}, as the card form
 * asks it), which says whether it must be verified first (the stored copy does not keep that). A new
 * card can be added through the card form, and a card added there is returned at once. A
 * chargeback ("CHARGEBACK" payment type) is paid here with the chosen card.
 */
class SelectPaymentCardActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
        // Request code of the new card form.
        const val NEW_CARD_REQUEST = 301
    }

    lateinit var binding: ProductRedeemBinding
    lateinit var adapter: ChoiceOptionsAdapter

    @JvmField
    var selectedPaymentMethod: PaymentMethod? = null

    // The product type the payment is for; it is the first parameter of the analytics events.
    @JvmField
    var source: String? = null

    // "CREDIT" or "DEBIT"; only saved cards of this type are listed.
    var cardType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_payment_card)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        cardType = intent.getStringExtra(SelectPaymentMethodActivity.TYPE_EXTRA)
        // Titled as the side menu titles the user's cards of this type.
        setTitle(if (cardType == "DEBIT") R.string.payment_debit_cards_title else R.string.payment_credit_cards_title)
        source = intent.getStringExtra(SelectPaymentMethodActivity.PAYMENT_TYPE)
        binding.setProductOrder(intent.getParcelableExtra(SelectPaymentMethodActivity.PRODUCT_ORDER_EXTRA))
        binding.setRedeem(intent.getParcelableExtra("redeem"))

        adapter = ChoiceOptionsAdapter(this, this)
        adapter.itemClickListener = ItemClickListener { _, item, _ ->
            selectedPaymentMethod = item as PaymentMethod?
            adapter.refresh()
            updateSelectButton()
        }
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter

        binding.submitButton.setOnClickListener(SelectCardClickListener(this, 1))
        binding.root.setOnClickListener(SelectCardClickListener(this, 0))
        // The add row (the layout's bottom holder) shows on this screen only.
        binding.root.visibility = android.view.View.VISIBLE

        loadCards()
    }

    /**
     * Reads the saved cards of [cardType]. The preferred card is selected when nothing is selected
     * yet.
     */
    fun loadCards() {
        val cards = Realm.getDefaultInstance().use { realm ->
            realm.copyFromRealm(realm.where(PaymentMethod::class.java).findAll())
        }.filter { card -> cardType == null || card.type == cardType }
        if (selectedPaymentMethod == null)
            selectedPaymentMethod = cards.find { card -> card.preferred == true }
        adapter.setItems(cards)
        updateSelectButton()
    }

    // The select button is enabled only while a card is selected.
    fun updateSelectButton() {
        binding.submitButton.isEnabled = selectedPaymentMethod != null
        binding.submitButton.alpha = if (selectedPaymentMethod != null) 1.0f else 0.35f
    }

    /**
     * Opens the form for a new card. A debit card starts with the choice of its bank.
     */
    fun openPaymentForm() {
        val intent = if (cardType == "DEBIT") {
            Intent(this, SelectBankActivity::class.java).putExtra("typeIssuers", "debit")
        } else {
            Intent(this, CreatePaymentMethodActivity::class.java)
        }
        intent.putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, cardType)
        intent.putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, source)
        intent.putExtra("product", this.intent.getParcelableExtra<android.os.Parcelable>(SelectPaymentMethodActivity.PRODUCT_EXTRA))
        intent.putExtra("productOrder", this.intent.getParcelableExtra<android.os.Parcelable>(SelectPaymentMethodActivity.PRODUCT_ORDER_EXTRA))
        intent.putExtra("productBuyRequest", this.intent.getParcelableExtra<android.os.Parcelable>(SelectPaymentMethodActivity.PRODUCT_BUY_REQUEST_EXTRA))
        intent.putExtra("redeem", this.intent.getParcelableExtra<android.os.Parcelable>("redeem"))
        startActivityForResult(intent, NEW_CARD_REQUEST)
        transitionFromRight()
    }

    // The add button of the card list.
    fun openAddPaymentMethod() {
        openPaymentForm()
    }

    // The chosen card asked for this order; its reply is matched by identity.
    @JvmField var cardRequest: ProductPaymentRequest? = null

    /**
     * Confirms the selected card: asks the server for it for this order, and the result carries
     * the reply as "paymentMethod" along with the extras this screen received. Without a selection
     * nothing happens.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        val method = selectedPaymentMethod ?: return
        if (source == "CHARGEBACK") {
            payChargeback(method)
            return
        }
        val order = intent.getParcelableExtra<ProductOrder>(SelectPaymentMethodActivity.PRODUCT_ORDER_EXTRA)
        val units = intent.getParcelableExtra<ProductBuyRequest>(SelectPaymentMethodActivity.PRODUCT_BUY_REQUEST_EXTRA)?.units
        binding.loadingView.show()
        cardRequest = ProductPaymentRequest(method.id, order?.id, order?.type, order?.total, units)
        EventBus.getDefault().post(cardRequest)
    }

    fun returnCard(method: PaymentMethod?) {
        intent.putExtra("paymentMethod", method)
        setResult(RESULT_OK, intent)
        finish()
        transitionFromLeft()
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PaymentMethodEvent) {
        if (event.request !== cardRequest) return
        EventBus.getDefault().removeStickyEvent(event)
        returnCard(event.paymentMethod ?: selectedPaymentMethod)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PaymentMethodLoadFailure) {
        if (event.request !== cardRequest) return
        EventBus.getDefault().removeStickyEvent(event)
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, tag)
    }

    // The chargeback order for the chosen card and its payment; replies are matched by identity.
    @JvmField var chargebackRequest: ChargebackRequestHolder? = null
    @JvmField var chargebackPayment: OrderPaymentRequestEvent? = null

    /**
     * Makes the chargeback order of the total for the card's type (ChargebackApi), then pays it
     * with the card (order/pay). Result 5 carries the paid order as "pendingOrder": the payment
     * choice and the suspended account's history pass it on and close.
     */
    fun payChargeback(method: PaymentMethod) {
        binding.loadingView.show()
        val total = intent.getParcelableExtra<ProductOrder>(SelectPaymentMethodActivity.PRODUCT_ORDER_EXTRA)?.total
        chargebackRequest = ChargebackRequestHolder(ChargebackOrderRequest(method.type, total))
        EventBus.getDefault().post(chargebackRequest)
    }

    @Subscribe
    fun onEvent(event: OrderCheckoutEvent) {
        if (event.request !== chargebackRequest) return
        chargebackPayment = OrderPaymentRequestEvent(selectedPaymentMethod?.id, event.order?.id, null, null, null, null, null, null, null, null, null, null, null, null, null)
        EventBus.getDefault().post(chargebackPayment)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: OrderPaymentCompletedEvent) {
        if (event.request !== chargebackPayment) return
        EventBus.getDefault().removeStickyEvent(event)
        intent.putExtra("pendingOrder", event.order)
        setResult(5, intent)
        finish()
        transitionFromLeft()
    }

    @Subscribe
    fun onEvent(event: ChargebackOrderCreateFailure) {
        if (event.request !== chargebackRequest) return
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, tag)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: OrderErrorEvent) {
        if (event.request !== chargebackPayment) return
        EventBus.getDefault().removeStickyEvent(event)
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A card created in the form is selected and returned right away.
        if (requestCode == NEW_CARD_REQUEST && resultCode == RESULT_OK) {
            val method = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
            if (method != null) {
                selectedPaymentMethod = method
                if (source == "CHARGEBACK") payChargeback(method) else returnCard(method)
                return
            }
            loadCards()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        transitionFromLeft()
    }
}
