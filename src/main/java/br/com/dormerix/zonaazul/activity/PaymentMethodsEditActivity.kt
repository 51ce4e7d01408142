package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ProductRedeemBinding
import adapters.BindingRecyclerAdapter
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentType
import br.com.jalravo.bhz.R
import app.events.PaymentMethodDeletedEvent
import app.events.BookingFailure
import app.events.VehicleIdState
import br.com.dormerix.zonaazul.utils.ValidationUtils
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The user's saved cards of one type (TYPE_EXTRA, "CREDIT" or "DEBIT", from the payment sub menu),
 * with an add button that opens the card form. The list is fetched again through
 * [paymentMethodsRequest] when a confirmation asks for it, and read again when a new card comes back.
 */
class PaymentMethodsEditActivity : BaseActivity() {

    companion object {
        // Request code of the new card form.
        const val NEW_CARD_REQUEST = 301
    }

    lateinit var binding: ProductRedeemBinding
    lateinit var adapter: BindingRecyclerAdapter

    // "CREDIT" or "DEBIT"; only saved cards of this type are listed.
    @JvmField
    var cardType: String? = null

    // The last request posted for the user's payment methods.
    @JvmField
    var paymentMethodsRequest: Any? = null

    // The pending delete of a card (ApiEventSubscriber's DELETE user/payment/{id}).
    @JvmField
    var deleteRequest: VehicleIdState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_payment_card)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        cardType = intent.getStringExtra(SelectPaymentMethodActivity.TYPE_EXTRA)
        // Titled as the payment menu's row that opens it.
        setTitle(if (cardType == "DEBIT") R.string.payment_debit_cards_title else R.string.payment_credit_cards_title)

        // Each row binds one card to item_payment_method (variable 165, as on the payment method screen).
        adapter = BindingRecyclerAdapter(this, R.layout.item_payment_method, 165, null)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        // The layout's select button (the card choice's "Continuar") adds a card here.
        binding.submitButton.setText(R.string.payment_select_card_add)
        binding.submitButton.setOnClickListener { openAddPaymentMethod() }
        // A card's row asks whether to delete it.
        adapter.itemClickListener = adapters.ItemClickListener { _, item, _ ->
            val card = item as PaymentMethod
            androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(card.detail)
                .setPositiveButton(R.string.view_pager_image_delete) { _, _ ->
                    deleteRequest = VehicleIdState().also { it.vehicleId = card.id }
                    EventBus.getDefault().post(deleteRequest)
                }
                .setNegativeButton(R.string.global_cancel, null)
                .show()
        }

        loadCards()
    }

    @Subscribe
    fun onEvent(event: PaymentMethodDeletedEvent) {
        if (event.request !== deleteRequest) return
        val id = deleteRequest?.vehicleId
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r -> r.where(PaymentMethod::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
        }
        loadCards()
    }

    @Subscribe
    fun onEvent(event: BookingFailure) {
        if (event.request === deleteRequest) ValidationUtils.handleError(this, event, 1, tag)
    }

    override fun onResume() {
        super.onResume()
        loadCards()
    }

    // Reads the saved cards of [cardType].
    fun loadCards() {
        val cards = Realm.getDefaultInstance().use { realm ->
            realm.copyFromRealm(realm.where(PaymentMethod::class.java).findAll())
        }.filter { card -> cardType == null || card.type == cardType }
        adapter.setItems(cards)
    }

    /**
     * Opens the form for a new card. A debit card starts with the choice of its bank.
     */
    fun openAddPaymentMethod() {
        val intent = if (cardType == "DEBIT") {
            Intent(this, SelectBankActivity::class.java).putExtra("typeIssuers", "debit")
        } else {
            Intent(this, CreatePaymentMethodActivity::class.java)
        }
        intent.putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, cardType)
        // Cards added here are not for a purchase; the bank choice reads this payment type.
        intent.putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, PaymentType.ADD_PAYMENT)
        startActivityForResult(intent, NEW_CARD_REQUEST)
        transitionFromRight()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NEW_CARD_REQUEST) {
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
