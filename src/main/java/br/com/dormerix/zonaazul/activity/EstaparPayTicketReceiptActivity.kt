/*
 * Loads and shows the receipt of a parking order through request and response events on the
 * EventBus. onCreate takes the order from the intent. Without a history order id it first requests
 * the order; otherwise refreshState uses the status to decide whether to request the receipt.
 * Responses are handled only when their request matches the one this screen last posted. A loaded
 * order goes back through refreshState, and a receipt is bound to the layout with its discounts
 * put into the list. requestType keeps the kind of the pending request so onConnectivityChanged
 * can post it again.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.ActivityEstaparPayTicketReceiptBinding
import app.events.ParkingOrderIdHolder
import app.events.ParkingOrderLoadedEvent
import app.events.ReceiptEvent
import app.events.ReceiptSource
import app.events.ReceiptFailure as ReceiptErrorEvent
import app.events.ParkingOrderLoadFailure
import app.sheet.QuoteSheetPresenter
import app.ui2.BaseActivity
import app.ui2.CardClickListener
import app.ui2.EstaparReceiptClickListener
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import layout.SpacerHelper
import adapters.BindingRecyclerAdapter
import decoration.SpacingItemDecoration
import com.google.gson.Gson

class EstaparPayTicketReceiptActivity : BaseActivity() {

  lateinit var binding: ActivityEstaparPayTicketReceiptBinding
  var discountAdapter: BindingRecyclerAdapter? = null
  var orderRequest: ParkingOrderIdHolder? = null
  var receiptRequest: ReceiptSource? = null
  var order: ParkingOrder? = null
  /**
   * "ORDER" or "RECEIPT" once a request has been made; while it is null, connectivity changes post
   * nothing.
   */
  var requestType: String? = null
  var receipt: HistoryReceipt? = null
  var bottomSheet: QuoteSheetPresenter? = null

  override fun onConnectivityChanged(isConnected: Boolean) {
    // Each call builds a new request object and replaces the stored one, so replies to older
    // requests stop matching. The request is posted whatever isConnected is; only showing the
    // spinner depends on it.
    if (requestType != null) {
      if (isConnected) {
        binding.loading.show()
      }
      if (requestType == "RECEIPT") {
        receiptRequest = ReceiptSource(
            "PARKING",
            order?.historyOrderId,
            null,
            null,
            null,
            null)
        EventBus.getDefault().post(receiptRequest)
      } else if (requestType == "ORDER") {
        orderRequest =
            ParkingOrderIdHolder(order?.id)
        EventBus.getDefault().post(orderRequest)
      }
    }
  }

  fun refreshState(isLoading: Boolean) {
    // A null status counts as OPEN and just hides the spinner, and statuses not listed change
    // nothing. isLoading is passed on only for PROCESSING, so FINISHED posts its receipt request
    // without showing the spinner.
    if (order != null) {
      // FINISHED orders load the receipt, PROCESSING ones reload the order.
      when (order!!.status ?: "OPEN") {
        "PROCESSING" -> {
          requestType = "ORDER"
          onConnectivityChanged(isLoading)
        }
        "FINISHED" -> {
          requestType = "RECEIPT"
          onConnectivityChanged(false)
        }
        "PAYMENT_REJECTED", "OPEN" -> {
          binding.loading.hide()
        }
      }
    }
  }

  override fun onBackPressed() {
    // An open bottom sheet is closed first, and the screen stays open.
    if (bottomSheet != null && bottomSheet!!.isShowing) {
      bottomSheet!!.dismiss()
      return
    }
    setResult(Activity.RESULT_CANCELED)
    AnalyticsTracker.getInstance(this)
        .trackEvent(tag, "parking", "click", "close", null, false)
    super.onBackPressed()
    transitionFadeIn()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView<ActivityEstaparPayTicketReceiptBinding>(this, R.layout.activity_estapar_pay_ticket_receipt)
    val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
    binding.content.setPadding(0, 0, 0, navigationBarHeight)
    binding.footer.setPadding(0, 0, 0, navigationBarHeight)
    setSupportActionBar(binding.appBar.toolbar)
    shouldRegisterBus = true
    tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_pay_receipt, this)
    order = intent.getParcelableExtra("TICKET_ORDER_EXTRA")
    binding.appBar.setTitle(R.string.history_detail_parking_navigation_title)
    binding.appBar.closeButton.setOnClickListener(EstaparReceiptClickListener(this, 0))
    discountAdapter = BindingRecyclerAdapter(this, R.layout.item_receipt_discount, 125, null)
    binding.discountList.setVisibility(View.GONE)
    val spaceItemDecoration = SpacingItemDecoration(
        0,
        0,
        resources.getDimension(R.dimen.user_item_spacing).toInt(),
        0,
        true)
    binding.discountList.addItemDecoration(spaceItemDecoration)
    binding.discountList.setAdapter(discountAdapter)
    SpacerHelper.setLinearLayoutManager(binding.discountList, 1)
    binding.discountList.setNestedScrollingEnabled(false)
    bottomSheet = QuoteSheetPresenter(this)
    bottomSheet!!.eventListener = CardClickListener(this, 3)
    binding.actionButton.setOnClickListener(EstaparReceiptClickListener(this, 1))
    // A missing order extra also lands here, posting an order request with a null id.
    if (order?.historyOrderId == null) {
      requestType = "ORDER"
      onConnectivityChanged(true)
    } else {
      refreshState(true)
    }
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.getInstance(this).trackScreen(this, tag)
  }

  @Subscribe
  fun onEvent(event: ParkingOrderLoadedEvent) {
    if (event.request == orderRequest) {
      order = event.order
      // Because isLoading is false, an order that is still PROCESSING is requested again without
      // showing the spinner.
      refreshState(false)
    }
  }

  @Subscribe
  fun onEvent(event: ParkingOrderLoadFailure) {
    if (event.request == orderRequest) {
      val result = event.extras
      if (!result.isNullOrEmpty()) {
        // Non-empty failure extras are read as a ParkingOrder through a Gson JSON tree and handled
        // like a loaded order; empty or null extras end the load with an error.
        order = Gson().run { fromJson(toJsonTree(result), ParkingOrder::class.java) }
        refreshState(false)
      } else {
        binding.loading.hide()
        handleRequestError(event)
      }
    }
  }

  @Subscribe
  fun onEvent(event: ReceiptEvent) {
    // Matched by identity, so only the exact object from the latest post counts.
    if (event.request === receiptRequest) {
      binding.loading.hide()
      receipt = event.receipt
      if (receipt != null) {
        binding.setReceipt(receipt)
      }
      // The list is shown only when the receipt has a non-empty discount list, and it is not
      // hidden again here; the adapter below still receives null or empty discounts.
      if (receipt != null && receipt!!.discounts != null && !(receipt!!.discounts?.isEmpty() == true)) {
        binding.discountList.setVisibility(View.VISIBLE)
      }
      if (discountAdapter != null) {
        discountAdapter!!.setItems(receipt?.discounts)
      }
    }
  }

  @Subscribe
  fun onEvent(event: ReceiptErrorEvent) {
    if (event.request === receiptRequest) {
      binding.loading.hide()
      handleRequestError(event)
    }
  }
}
