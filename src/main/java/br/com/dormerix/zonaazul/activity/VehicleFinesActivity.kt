/*
 * Shows a vehicle's traffic fines, lets the user pick the payable ones and pays for them through a
 * multi-step flow driven by EventBus. The string in paymentStep picks what fetchData posts: the
 * fines list, an order lookup, detail updates for chosen tickets, or a pre-checkout. Each posted
 * request is kept in a field, and every @Subscribe handler compares the incoming event's request
 * with that field, so replies to other requests are ignored. List replies are grouped by order and
 * then pushed to the adapter and the footer status by checkSelected, which also rebuilds
 * selectedTicketIds. Order replies go through checkOrderStatus, which after approval or rejection
 * sets paymentStep to FETCH_DETAIL_TICKETS and fetches again.
 */
package br.com.dormerix.zonaazul.activity

import app.insurer.ui.ChoiceOptionsAdapter
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TaxRequestDate
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.model.VehicleDebits
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import clicks.ClickDebouncer
import decoration.SpacingItemDecoration
import app.events.VehicleDebitsFailure
import app.events.TicketsPreCheckoutFailure
import app.events.ItemListFetched
import app.events.ItemsHeaderHolder
import app.events.PagueVelozTicketsEvent
import app.events.ParkingFailure
import app.events.ReferenceHolder
import app.events.RestrictionFailure
import app.events.TaxDebitOrderEvent
import app.events.TaxDebitOrderEventAlt
import app.events.TaxListRequest
import app.events.TaxOrderHolder
import app.events.TaxesUpdateEvent
import app.events.VehicleDebitsEvent
import app.events.TicketDetailsFailure
import failure.BaseFailure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import adapters.DateHeaderItem
import session.SessionStore
import app.intercom.AnalyticsLogger
import app.ui2.LoadingSlideRunnable
import app.ui2.VehicleDebitsActivity
import app.ui2.BasePaymentActivity
import app.ui2.VehicleFinesListener
import app.ui2.VehicleFinesRunnable
import app.ui2.ViewClickHandler
import java.io.IOException
import java.util.Date
import java.util.Locale

/**
 * The state is shared across the event handlers below and is changed both by user actions and by
 * bus replies, so the order in which a handler touches these fields matters.
 */
class VehicleFinesActivity : VehicleDebitsActivity() {
    /**
     * Created in onCreate and null before then, so every use goes through a safe call.
     */
    var selectionAdapter: ChoiceOptionsAdapter? = null

    /**
     * Each request field holds the last request of its kind that was posted; handlers compare
     * event.request with it using equals to decide whether a reply belongs to this screen.
     */
    var ticketsRequest: PagueVelozTicketsEvent? = null
    var ticketDetailRequest: TaxListRequest? = null
    var checkoutRequest: ItemsHeaderHolder? = null
    var orderRequest: ReferenceHolder? = null
    var orderSubmitRequest: TaxOrderHolder? = null
    
    /**
     * The last fines list received; its debits are replaced by the grouped list as soon as it
     * arrives, and checkSelected(true) sets it to null.
     */
    var vehicleDebits: VehicleDebits? = null
    
    // Id do ticket recebido em "path" para abrir o detalhe automaticamente
    var pendingTicketId: Long? = null

    var selectedDebitInfo: TaxDebitInfo? = null

    /**
     * Taken from the payment request in trackSlideToPay, sent in the order, and reported again
     * with trackPayment when the order reply arrives.
     */
    var redeemCode: String? = null
    
    // Store the specific debit info for tax payment
    var currentDebitInfo: TaxDebitInfo? = null

    /**
     * Copied from each list reply, with false when the reply has no value; while true,
     * groupDebitsByOrder marks every payable debit as selected.
     */
    var batchPaymentEnabled = false
    // The index of the installment option picked for the taxes, kept across recreation.
    var selectedTaxInstallmentIndex = INITIAL_INDEX
    // The ids of the debits picked for payment, sent with checkout and the order.
    var selectedTicketIds: MutableList<Long>? = null
    // Whether every debit was picked when the payment started (reported with start_payment_flow).
    var allDebitsSelected = false
    // Whether the rows of a grouped fine are shown; a tap on a grouped row flips it.
    var groupedExpanded = false
    var checkoutPending = false
    /**
     * The order status seen at the end of the last checkOrderStatus call, so a final status that
     * repeats can be skipped.
     */
    var lastOrderStatus: String? = null

    // Indica que o PIX pendente foi aprovado
    var pendingPixApproved: Boolean = false
    
    /**
     * Builds the list the adapter shows: tickets that share an order id with at least one other
     * ticket are folded into one group row, and single tickets stay as they are. For example, A
     * and B with order 7 and C without an order become [group(A, B), C]. A null input gives an
     * empty list. Selection flags are only ever set to true here, never cleared.
     */
    private fun groupDebitsByOrder(debits: List<TaxDebitInfo>?): MutableList<TaxDebitInfo> {
        if (debits == null) return mutableListOf()
        val allTickets = debits.toMutableList()
        
        // 1. Identificar quais orderIds têm mais de um ticket
        val ticketsWithOrder = allTickets.filter { it.order?.id != null }
        
        // Tickets without an order id were filtered out first, so every key here is a non-null id,
        // and only ids shared by two or more tickets remain.
        val orderedTickets = ticketsWithOrder.groupBy { it.order?.id }
            .filter { it.value.size > 1 }
        
        // 2. Criar os novos itens de grupo
        val orderItems = orderedTickets.map { (_, tickets) ->
            if (tickets.size > 1) {
                // The group row is a positional copy of the first ticket that nulls most fields,
                // passes the order's total, and nests copies of all the tickets with group
                // cleared.
                tickets[0].copy(
                    null, null, null, null, null, null, null,
                    tickets[0].order?.total, false, null, false,
                    tickets.map { it.copy(group = null) }
                )
            } else {
                tickets[0].copy(value = tickets[0].order?.total, group = null)
            }
        }.toMutableList()
        
        // 3. Mapear a ordem original em que a API mandou os tickets
        val indexMap = debits.withIndex().associate { it.value to it.index }
        
        // 4. Remover os tickets que viraram grupos e adicionar os grupos no topo
        allTickets.removeAll { it.order?.id in orderedTickets.keys }
        // Group rows are first put at the front, in the order groupBy found their ids.
        allTickets.addAll(0, orderItems)
        
        // 5. Ordenar conforme a ordem original da API
        if (allTickets.size > 1) {
            // sortBy is stable and puts null keys first, so any row with no index in indexMap ends
            // up before the rows that have one.
            allTickets.sortBy { indexMap[it] }
        }

        // 6. Selecionar os itens pagáveis quando o pagamento em lote estiver habilitado
        allTickets.forEach { d ->
            if (d.paymentEnabled == true && batchPaymentEnabled) {
                d.selected = true
            }
        }

        return allTickets
    }

    /**
     * Handles the reply to the fines list request. An unconfirmed reply hides loading, stores the
     * count and a refresh time, and ends the request. A confirmed reply instead schedules a
     * follow-up runnable after 2000 ms. Both kinds regroup the list, restore the earlier selection
     * and update the header.
     */
    @Subscribe
    fun onEvent(event: VehicleDebitsEvent) {
        val confirmed = event.confirmed
        // Replies to any other list request are dropped before any state is touched.
        if (event.request != ticketsRequest) return

        vehicleDebits = event.vehicleDebits
        batchPaymentEnabled = vehicleDebits?.batchPaymentEnabled ?: false

        vehicleDebits?.apply {
            // Grouping happens before the list is counted, searched or shown, so a group counts as
            // one row below.
            debits = groupDebitsByOrder(debits)
        }

        if (confirmed.not()) hideLoading()

        Log.i("TAXES>>", "FetchTicketsLoadedEvent processing: $confirmed - batchPaymentEnabled $batchPaymentEnabled")
        
        if (confirmed) {
            DelayUtils.postDelayed(this, VehicleFinesRunnable(this, 2), 2000L, false)
        } else {
            // For example, three tickets where two share an order store a count of 2.
            val count = vehicleDebits?.debits?.size ?: 0

            if (vehicle?.renavam != null) {
                // The preferences file is named by the vehicle's renavam and opened with mode 0,
                // which is private. The count and the refresh time are written in two separate
                // edits.
                getSharedPreferences(
                    vehicle?.renavam, 0
                ).edit().putInt("PREFERENCES_VEHICLE_TICKETS_COUNT", count).apply()
                getSharedPreferences(
                    vehicle?.renavam, 0
                ).edit().putLong(
                    "PREFERENCES_VEHICLE_TICKETS_REFRESH_DATE", Date().time
                ).apply()
            }
        }
        
        // Restores the selection by id from selectedTicketIds: a matching row gets its
        // paymentEnabled value, so a row that is no longer payable ends up not selected.
        vehicleDebits?.apply {
            debits?.let { list ->
                list.filter { it.id in (selectedTicketIds ?: emptyList()) }
                    .forEach { it.selected = it.paymentEnabled }
            }
        }
        
        // With screenName set to "fines" in onCreate, an empty list reports the status "no-fines".
        val status = if (vehicleDebits?.debits?.isNotEmpty() == true) {
            screenName
        } else {
            "no-$screenName"
        }
        AnalyticsTracker.get(this).trackView(screenTracker, screenName, "view", status)

        val refDate = vehicleDebits?.createdAt
        // The date header needs both the list's createdAt and the adapter.
        if (refDate != null && selectionAdapter != null) {
            val dateString = String.format(
                getString(R.string.reference_date),
                PriceFormatter.formatDatePattern("dd/MM/yyyy", vehicleDebits?.createdAt),
            )
            
            // Se não existe título (cabeçalho) ou a busca não está confirmada, criamos o item
            val header = selectionAdapter?.headerItems?.firstOrNull()
            // The header is rebuilt when there is none yet or when the reply is unconfirmed, and
            // the adapter is cleared first, so only one header exists afterwards.
            if (header == null || !confirmed) {
                val date = TaxRequestDate(dateString, confirmed)
                selectionAdapter?.clear()
                selectionAdapter?.addHeader(
                    DateHeaderItem(
                        date, 2,
                        R.layout.header_vehicle_taxes_request_date, 187
                    )
                )
            }
        }
        
        // Auto navigation for specific ticket
        if (pendingTicketId != null) {
             // The search covers only top-level rows, so a ticket nested inside a group row is not
             // found here.
             val targetTicket = vehicleDebits?.debits?.find { it.id == pendingTicketId }
             if (targetTicket != null) {
                 val intent = Intent(this, VehicleFinesDetailActivity::class.java)
                 intent.putExtra("taxDebitInfo", targetTicket)
                 intent.putExtra("autoOpen", false)
                 startActivity(intent)
                 // Returns before onRequestFinished, checkSelected and the analytics event.
                 // pendingTicketId is cleared first, so a later list reply does not open the
                 // detail screen again.
                 finishFlow()
                 pendingTicketId = null
                 return 
             }
        }

        if (confirmed.not()) onRequestFinished()

        // Pushes the regrouped list and the restored selection to the adapter and the footer.
        checkSelected(false)

        val bundle = Bundle()
        bundle.putString("event_parameter_1", "FINES")
        bundle.putString("event_parameter_2", vehicle?.registrationPlate)
        bundle.putString("event_parameter_3", "")
        AnalyticsTracker.get(this).logEvent(bundle, "debit_check_details_ok")
    }

    /**
     * Recomputes the selected total and ids from the current rows and shows them in the status
     * footer. With reset, the list is then dropped and the footer is hidden. The total and ids are
     * computed before the reset, so they come from the list being dropped, while size is taken
     * afterwards and becomes 0.
     */
    override fun checkSelected(reset: Boolean) {
        val selectedDebits = vehicleDebits?.debits?.filter { it.selected == true }
        // Overwrites the ids kept across steps; when vehicleDebits is already null, this becomes
        // null.
        selectedTicketIds = selectedDebits?.mapNotNull { it.id }?.toMutableList()
        
        // Rows with a null value count as 0. For example, 130.16 and 88.38 selected give 218.54,
        // and no selection gives 0, which finalValue turns into null.
        val totalValue = selectedDebits?.sumOf { it.value?.toDouble() ?: 0.0 }?.toFloat() ?: 0f
        val finalValue = if (totalValue > 0) totalValue else null
        
        if (reset) {
            vehicleDebits = null
            binding().footerLayout.visibility = View.GONE
        }

        val size = vehicleDebits?.debits?.size ?: 0

        Log.i("CHECKBOX>>", "checkSelected: \ntotal:$totalValue\ntotalDisplay:$finalValue\nlistId:$selectedTicketIds")
        
        // The positional arguments pass the fines type, the count, the total twice, the configured
        // footer text and the reset flag, plus the list's success message.
        debitStatus = VehicleDebitStatus(
            "FINES",
            vehicle, size,
            finalValue, null, finalValue, null, null, null,
            null, null, AppUtils.getConfigString("fines_total_footer_text"), true, reset,
            null, null, null, null, null, vehicleDebits?.successMessage
        )
        showStatus(debitStatus)
        
        // Updates adapter
        selectionAdapter?.setItems(vehicleDebits?.debits)
        
        val disclaimerText = AppUtils.getConfigString("disclaimer_taxes")
        if (disclaimerText != null && disclaimerText.isNotEmpty()) {
            // Replaced only when the config text is non-empty; otherwise disclaimerItem keeps
            // whatever value it had before.
            disclaimerItem = DateHeaderItem(
                disclaimerText, 1, R.layout.footer_disclaimer_taxes, 58, R.id.learn_more_button
            )
        }
        
        selectionAdapter?.refresh()
        
        // The footer is dropped first, so a repeated reply shows at most one disclaimer.
        selectionAdapter?.clearFooters()
        if (disclaimerItem != null && vehicleDebits?.debits?.isNotEmpty() == true) { 
            selectionAdapter?.addFooter(disclaimerItem!!)
            binding().footerLayout.visibility = View.GONE
        } else {
            // A list that arrived but is empty shows the disclaimer text in the footer layout,
            // through the plateNumber binding variable. While vehicleDebits is null, the footer is
            // left as it is.
            if (size == 0 && vehicleDebits != null) {
                binding().plateNumber = disclaimerText
                binding().footerLayout.visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * The ticketId argument is not used. The pre-checkout request carries selectedTicketIds as
     * they stand, and fetchData(true) posts it with loading shown.
     */
    override fun onPreCheckoutRequested(ticketId: Long?) {
        currentDebitInfo?.paymentEnabled = true
        
        paymentStep = "PRE_CHECKOUT"
        fetchData(true)
    }

    /**
     * Ends the request and hands the failure to the shared error handler with the screen tracker.
     */
    override fun onPaymentEventFailed(failure: BaseFailure?) {
        onRequestFinished()
        ValidationUtils.handleError(
            this,
            failure,
            1,
            screenTracker
        )
        // showProgress is set back to true after an error here, the same way the other failure
        // handlers do.
        showProgress = true
    }

    /**
     * super runs first even for a null request, and a null request stops here. When a fingerprint
     * is pending or the sheet is already open, the order is built and posted, but only if
     * handleFingerprint returns true.
     */
    override fun trackSlideToPay(
        paymentRequest: OrderPaymentRequest?, body: PaymentFingerprintBody?,
    ) {
        super.trackSlideToPay(paymentRequest, body)
        if (paymentRequest == null) return
        paymentStep = null
        // paymentStep is cleared, so a fetchData call made while the order is being sent does
        // nothing.
        onBeforeLogin()
        val sheet = challengeView
        // While no fingerprint is pending and the challenge sheet is not showing, the request and
        // fingerprint body are kept in the base screen's pending fields and the sheet is shown;
        // the order is sent later.
        if (!fingerprintPending && sheet != null && !sheet.isShowing) {
            (this as BasePaymentActivity).paymentRequest = paymentRequest
            fingerprintBody = body
            sheet.show()
            return
        }
        if (handleFingerprint(paymentRequest.paymentMethod, paymentRequest, body)) {
            val paymentMethodId = paymentRequest.methodId
            redeemCode = paymentRequest.redeemCode
            
            val order = TaxOrderRequest().apply {
                this.paymentMethodId = paymentMethodId
                // The label is needed because inside apply an unqualified redeemCode resolves to
                // the request's own property, which would copy the value onto itself.
                this.redeemCode = this@VehicleFinesActivity.redeemCode
                tfa = paymentRequest.tfa
                token = paymentRequest.token
                tokenType = paymentRequest.tokenType
                walletCardProcessor = paymentRequest.walletCardProcessor
                walletCardType = paymentRequest.walletCardType
                walletAuthorizationAmount = paymentRequest.walletAuthorizationAmount
                
                registrationPlate = vehicle?.registrationPlate
                ownersDocument = vehicle?.ownersDocument
                registrationCode = currentDebitInfo?.referenceCode
                state = vehicle?.state
                // Installment fields are filled only when a monthly payment was chosen.
                paymentRequest.monthlyPayment?.let {
                    monthlyInstallments = it.installments
                    monthlyInstallmentValue = it.installmentValue
                }
                // The ids come from the rows selected at this moment, not from ids stored by
                // earlier steps.
                selectedTicketIds = vehicleDebits?.debits?.filter { it.selected == true }?.mapNotNull { it.id }?.toMutableList()
                Log.i("TAXES>>", "makeOrderRequest: ${selectedTicketIds}")
                ticketId = selectedTicketIds
                fingerprint = body
                serviceFeeSegment = AppUtils.getConfigString("service_fee_segment")
            }
            
            // Kept in orderSubmitRequest so that TaxDebitOrderEventAlt and RestrictionFailure can
            // match their replies to this order.
            orderSubmitRequest = TaxOrderHolder("tickets", order)
            EventBus.getDefault().post(orderSubmitRequest)
        }
    }

    override fun onOrderCompleted(order: Order?) { Log.i("TAXES>>", "orderMadeWithOrder!! - ${order?.status}")
        // Fetches again for whatever paymentStep is current, without the refresh loading;
        // fetchData does nothing while paymentStep is null.
        fetchData(false)
    }

    /**
     * A result code of 5 that carries the notification bundle is handled entirely here and never
     * reaches super. Any other result falls through to the base handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 5) {
            data?.let { d ->
                if (d.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE") != null) {
                    paymentStep = "PRE_CHECKOUT"
                    // A PIX approval switches the next step from PRE_CHECKOUT to
                    // FETCH_DETAIL_TICKETS, so the chosen tickets are refreshed instead of checked
                    // out again.
                    pendingPixApproved = d.getBooleanExtra("pendingPixApproved", false)

                    val longArray = d.getLongArrayExtra("ticketId")
                    // The stored ids are replaced only by a non-empty array; a missing or empty
                    // extra keeps the current selection.
                    if (longArray != null && longArray.isNotEmpty()) {
                        selectedTicketIds = d.getLongArrayExtra("ticketId")?.toMutableList()
                    }

                    if (pendingPixApproved) {
                        paymentStep = "FETCH_DETAIL_TICKETS"
                    }

                    binding().order = null

                    // Runs the follow-up runnable after 300 ms, before the notification intent is
                    // handled.
                    DelayUtils.postDelayed(
                        this, VehicleFinesRunnable(this, 1), 300L, false
                    )
                    handleNotificationIntent(d)
                    return
                }
            }
        } 

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The tracker, screen name and title are set before super.onCreate runs. Saved state is then
     * restored, the list and close button are wired, and the step to take is chosen from the
     * restored debit's order status.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        screenTracker = AnalyticsTracker.create(null, R.string.screen_fines, this)
        screenName = "FINES".lowercase(Locale.ROOT)
        titleRes = R.string.vehicle_fines_title
        
        // Falls back to the stored session user only when no user is set yet.
        if (user == null) user = SessionStore.getUser()
        
        AnalyticsLogger.updateUser("FINES", user)

        super.onCreate(savedInstanceState)
        
        // Initialize pendingTicketId from intent extras if available
        extras?.getString("path")?.let { ticketId ->
             pendingTicketId = ticketId.toLong()
        }
        
        // Reads back the three keys written in onSaveInstanceState; a missing index defaults to
        // INITIAL_INDEX.
        if (savedInstanceState != null) {
            currentDebitInfo = savedInstanceState.getParcelable("taxDebitInfo")
            selectedMonthlyPayment = savedInstanceState.getParcelable("selectedInstallment")
            selectedTaxInstallmentIndex = savedInstanceState.getInt("selectedTaxInstallmentIndex", INITIAL_INDEX)
        }
        
        binding().order = null
        
        val selectionIds = intArrayOf(
            R.id.submit, com.adyen.threeds2.R.id.checkbox, R.id.grouped, R.id.bottom, R.id.block
        )
        selectionAdapter = ChoiceOptionsAdapter(this, selectionIds)
        // Row clicks, and clicks on the disclaimer footer's learn-more button.
        selectionAdapter?.itemClickListener = VehicleFinesListener(this)
        selectionAdapter?.footerClickListener = VehicleFinesListener(this)
        
        val finesLinearLayoutManager = LinearLayoutManager(this)
        binding().recyclerView.layoutManager = finesLinearLayoutManager
        
        // Adds bottom spacing of the dp_20 dimension between rows.
        val decoration = SpacingItemDecoration(
            0, 0, 0, resources.getDimension(R.dimen.dp_20).toInt(), true,
        )
        binding().recyclerView.addItemDecoration(decoration)
        binding().recyclerView.adapter = selectionAdapter
        
        // The close button's handler is wrapped in ClickDebouncer.
        binding().headerBlock.closeButton.setOnClickListener(
            ClickDebouncer(
                ViewClickHandler(this, 3)
            )
        )
        binding().vehicle = vehicle
        
        // Initialize Tax Order
        taxDebitOrder = TaxDebitOrder()

        // In this class currentDebitInfo is assigned only from saved state, so a first launch
        // always goes to checkOrderStatus(true).
        val order = currentDebitInfo?.order
        if (order != null) {
            if (order.status != null && order.status == "PAYMENT_APPROVED") {
                binding().order = null
                
                trackScreenView()
            } else if (order.status != null && (order.status.equals("PAYMENT_PENDING", ignoreCase = true) || order.status.equals("PENDING", ignoreCase = true))) {
                pendingOrder = Order().apply {
                    id = order.id
                    qrCode = order.qrCode
                    status = order.status
                    category = order.category
                    paymentType = order.paymentType
                    paymentMethod = order.paymentMethod
                    total = order.total
                    documentNumber = order.documentNumber
                    paymentUrl = order.paymentUrl
                    dueDate = order.dueDate
                    remainingTime = order.remainingTime
                }
                binding().order = pendingOrder
            } else if (order.status != null && order.status == "AUTH_FINGERPRINT") {
                // Loading is shown only when it is not already visible, before the fingerprint or
                // challenge step starts.
                if (binding().loadingView.isShowing.not()) onBeforeLogin()

                startOrderFingerprint(order.id, order.category)
            } else if (order.status != null && order.status == "AUTH_CHALLENGE") {
                if (binding().loadingView.isShowing.not()) onBeforeLogin()

                startChallengeFlow(order.id, order.category)
            } else {
                checkOrderStatus(true)
            }
        } else {
            checkOrderStatus(true)
        }
    }

    /**
     * Saves the debit, the chosen installment and its index under the keys that onCreate reads
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("taxDebitInfo", currentDebitInfo)
        outState.putParcelable("selectedInstallment", selectedMonthlyPayment)
        outState.putInt("selectedTaxInstallmentIndex", selectedTaxInstallmentIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Handles a failed list request. The list and footer are reset, the request is ended, and the
     * HTTP code is mapped to a status type: 409 gives RENAVAM_ERROR, 412 gives OUT_CITY, and 417
     * gives NO_RENAVAM with texts read from the error body. Any other code gives EXCEPTION_WAITING
     * for 503, EXCEPTION from 500 up, and ERROR otherwise, including when there is no response at
     * all, which counts as 0.
     */
    @Subscribe
    fun onEvent(event: VehicleDebitsFailure) {
        val result = event.response
        
        if (event.request == ticketsRequest) {
             checkSelected(true)
             hideLoading()
             onRequestFinished()

             var type: String?
             var title = event.title
             var subtitle = event.message
             var actionMessage: String? = null

             if (result != null && result.code() == 409) {
                 AnalyticsTracker.get(this).trackEvent(
                     screenTracker, screenName, "view", "document-mismatch", null, false
                 )
                 type = "RENAVAM_ERROR"

             } else if (result != null && result.code() == 412) {
                 AnalyticsTracker.get(this).trackEvent(
                     screenTracker, screenName, "view", "state-mismatch", null, false
                 )
                 type = "OUT_CITY"
             } else if (result != null && result.code() == 417) {
                 val body = result.errorBody()
                 val converter = ApiClient.createRetrofit().responseBodyConverter(TrustedDeviceSheet::class.java, null, null)
                 try {
                     // The error body is converted into a TrustedDeviceSheet. If it is null or
                     // conversion throws an IOException, the event's own title and message are
                     // kept.
                     val sheet = if (body != null) (converter as retrofit2.Converter<okhttp3.ResponseBody, *>).convert(body) as TrustedDeviceSheet? else null
                     if (sheet != null) {
                         title = sheet.title
                         subtitle = sheet.text
                         actionMessage = sheet.actionLabel
                     }
                 } catch (e: IOException) {
                     e.printStackTrace()
                 }
                 AnalyticsTracker.get(this).trackEvent(
                     screenTracker, screenName, "view", "missing-document", null, false
                 )
                 type = "NO_RENAVAM"

             } else {

                 val code = result?.code() ?: 0
                     
                 // For example, 502 gives EXCEPTION and also goes to handleRequestError, while 404
                 // gives ERROR and is only shown in the status.
                 val isServerError = code >= 500
                 type = if (code == 503) "EXCEPTION_WAITING" else if (isServerError) "EXCEPTION" else "ERROR"

                 AnalyticsTracker.get(this).trackEvent(
                     screenTracker, screenName, "error", event.message, null, false
                 )
                 if(isServerError) handleRequestError(event)
             }

            // A zero count and no totals, with the mapped type, texts and the event's extras.
            debitStatus = VehicleDebitStatus(
                "FINES", vehicle, 0, null, null, null, null, null, null, null, null,
                null, false, false, type, title, subtitle, actionMessage,
                event.extras,
                null
            )
            showStatus(debitStatus)

            val bundle = Bundle()
            bundle.putString("event_parameter_1", "FINES")
            bundle.putString("event_parameter_2", vehicle?.registrationPlate)
            bundle.putString("event_parameter_3", title)
            AnalyticsTracker.get(this).logEvent(bundle, "debit_check_error")
        }
    }

    override fun fetchData(refresh: Boolean) {
        Log.i("TAXES>>", "fetchData: $paymentStep")
        // Nothing happens without a pending action or a selected vehicle, so callers must set
        // paymentStep first.
        if (paymentStep == null || vehicle == null) return
        // A refresh starts loading before any request is posted.
        if (refresh) onBeforeLogin()
        when (paymentStep) {
            "FETCH_TICKETS" -> {
                if (refresh) runOnUiThread(LoadingSlideRunnable(this, 3))
                ticketsRequest = PagueVelozTicketsEvent(
                    vehicle?.registrationPlate, vehicle?.renavam,
                    vehicle?.ownersDocument, vehicle?.state
                 )
                EventBus.getDefault().post(ticketsRequest)
            }
            
            "FETCH_ORDER" -> {
                orderRequest = ReferenceHolder("tickets", taxDebitOrder?.id)
                EventBus.getDefault().post(orderRequest)
            }
            
            "FETCH_DETAIL_TICKETS" -> {
                ticketDetailRequest = TaxListRequest(
                    vehicle?.registrationPlate, vehicle?.renavam,
                    vehicle?.ownersDocument, vehicle?.state, selectedTicketIds
                )

                // The request above was already built with the current ids. Only afterwards, for
                // an approved PIX, are the ids cleared and the flag reset, so this request still
                // carries the ids while later steps see null.
                if (pendingPixApproved.also { pixApproved ->
                        if (pixApproved) selectedTicketIds = null
                    }) pendingPixApproved = false

                EventBus.getDefault().post(ticketDetailRequest)
            }

            "PRE_CHECKOUT" -> {
                showProgress = true
                if (refresh) runOnUiThread(LoadingSlideRunnable(this, 3))
                
                val app = application as App

                // GOOGLEPAY is offered only when the app's Google Pay service reports an available
                // payment method.
                val localPaySupported = app.googlePayService.googlePayIsReadyEvent.hasPaymentMethod
                val googlePayType: String? = if (localPaySupported) "GOOGLEPAY" else null
                val segment = AppUtils.getConfigString("service_fee_segment")

                // The selected ids are sent as a copied ArrayList, or null when nothing is stored.
                checkoutRequest = ItemsHeaderHolder(googlePayType, segment, selectedTicketIds?.let { ArrayList(it) })
                EventBus.getDefault().post(checkoutRequest)
            }
        }
    }

    /**
     * Clears the rows and the list, then fetches the fines again with loading shown.
     */
    override fun reloadData() {
        selectionAdapter?.clear()
        paymentStep = "FETCH_TICKETS"
        checkSelected(true)
        fetchData(true)
    }

    @Subscribe
    fun onEvent(event: TicketsPreCheckoutFailure) {
        // Ends a failed pre-checkout: hides loading and reports the error.
        if (event.request == checkoutRequest) {
            hideLoading()
            onRequestFinished()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: TicketDetailsFailure) {
        // Unlike the pre-checkout failure, this handler does not call hideLoading.
        if (event.request == ticketDetailRequest) {
            onRequestFinished()
            handleRequestError(event)
        }
    }

    /**
     * The pre-checkout reply: stores the checkout, shows its status, and opens the payment options
     * sheet only when the checkout has options.
     */
    @Subscribe
    fun onEvent(event: TaxesUpdateEvent) {
        if (event.request == checkoutRequest) {
            onRequestFinished()
            hideLoading()

            vehicleTaxesCheckout = event.checkout
            binding().setTaxesStatus(vehicleTaxesCheckout?.statusInformation)

            vehicleTaxesCheckout?.paymentOptions?.let { options ->
                paymentOptionsSheet?.open(
                    this, options, "FINES".lowercase(Locale.ROOT)
                )
            }
        }
    }

    /**
     * Merges the updated tickets into the current rows by id, regroups the list, clears the
     * selection of payable rows, refreshes the visible rows and then checks the order status
     * again.
     */
    @Subscribe
    fun onEvent(event: ItemListFetched) {
        if (event.request == ticketDetailRequest) {
            onRequestFinished()
            @Suppress("UNCHECKED_CAST")
            val updates = event.items as List<TaxDebitInfo>?
            
            // If we updated payment status for individual tickets
            if (updates != null) {
                // Only top-level rows are searched, so an update for a ticket nested in a group
                // row is not applied here.
                updates.forEach { update ->
                    val ticket = vehicleDebits?.debits?.find { it.id == update.id }
                    if (ticket != null) {
                        ticket.paymentEnabled = update.paymentEnabled
                        ticket.order = update.order
                        ticket.selected = false // Reset selection for updates
                        ticket.callout = update.callout
                        ticket.statusInformation = update.statusInformation
                    }
                }
            }
            vehicleDebits?.apply {
                debits = groupDebitsByOrder(debits)
            }
            
            // Reset selection only for payable items
            vehicleDebits?.debits?.filter { it.paymentEnabled == true }?.forEach { it.selected = false }
            
            var refresh = false
            // Every visible index is refreshed, so refresh is true whenever the adapter has at
            // least one item.
            selectionAdapter?.items?.let { visibleList ->
                visibleList.forEachIndexed { index, visibleDebit ->
                    val visible = visibleDebit as TaxDebitInfo?
                    updates?.filter { it?.id == visible?.id }
                    selectionAdapter?.refreshItem(index)
                    refresh = true
                }
            }
            
            if (refresh) checkSelected(false)
            onRequestFinished()
            // Runs with forceList false after the rows are updated.
            checkOrderStatus(false)
        }
    }

    /**
     * The reply to the submitted order. It records the order, reports the payment, and either
     * starts the fingerprint or challenge step or schedules a follow-up runnable after 2500 ms.
     */
    @Subscribe
    fun onEvent(event: TaxDebitOrderEventAlt) {
        if (event.request == orderSubmitRequest) {
            val order = event.order
            // Update the shared order reference
            updateOrderStatus(order)
            
            // Falls back to CREDIT when no payment type is available
            val paymentMethodLabel = order?.paymentType?.takeIf { it.isNotEmpty() } 
                ?: order?.paymentMethod?.type 
                ?: "CREDIT"

            AnalyticsTracker.get(this).trackPayment(
                order?.total, order?.id, "FINES", paymentMethodLabel,
                vehicle?.registrationPlate, redeemCode, order?.monthlyInstallments?.toString(), 
                order?.monthlyInstallmentValue?.toString(), vehicle?.model, 
                null, order?.paymentMethod?.wallet
            )

            if (order?.status == "AUTH_FINGERPRINT") {
                if (binding().loadingView.isShowing.not()) onBeforeLogin()
                startOrderFingerprint(order.id, order.category)
                return
            } else if (order?.status == "AUTH_CHALLENGE") {
                if (binding().loadingView.isShowing.not()) onBeforeLogin()
                startChallengeFlow(order.id, order.category)
                return
            }
            
            DelayUtils.postDelayed(
                this,
                VehicleFinesRunnable(this, 0),
                2500L,
                false
            )
        }
    }
    
    @Subscribe
    fun onEvent(event: RestrictionFailure) {
        // A failed order submission is reported like other payment failures, and showProgress is
        // set back to true.
        if (event.request == orderSubmitRequest) {
            onRequestFinished()
            ValidationUtils.handleError(
                this,
                event,
                1,
                screenTracker
            )
            showProgress = true
        }
    }

    @Subscribe
    fun onEvent(event: ParkingFailure) {
        // A failed order lookup ends the request and reports the error.
        if (event.request == orderRequest) {
            onRequestFinished()
            showProgress = true
            handleRequestError(event)
        }
    }
    
    /**
     * The reply to the FETCH_ORDER lookup. After updateOrderStatus, an order that needs a
     * fingerprint or a challenge starts that step; any other order ends the request and is checked
     * again.
     */
    @Subscribe
    fun onEvent(event: TaxDebitOrderEvent) {
        if (event.request == orderRequest) {
            val order = event.order
            updateOrderStatus(order)
            
            if (order?.status == "AUTH_FINGERPRINT") {
                if (binding().loadingView.isShowing.not()) onBeforeLogin()
                startOrderFingerprint(order.id, order.category)
                return
            } else if (order?.status == "AUTH_CHALLENGE") {
                if (binding().loadingView.isShowing.not()) onBeforeLogin()
                startChallengeFlow(order.id, order.category)
                return
            }

            onRequestFinished()
            
            checkOrderStatus(false)
        }
    }
    
    /**
     * Acts on the current order status. An approval clears the order banner, tracks success and
     * refreshes the chosen tickets, and a rejection also refreshes them before deferring to the
     * base class. Every other status, including none, which is read as OPEN, goes straight to the
     * base class.
     */
    override fun checkOrderStatus(forceList: Boolean) {
        Log.i("TAXES>>", "checkOrderStatus: ${taxDebitOrder?.status}")
        //Prevent from showing status more than once...
        if (taxDebitOrder?.status in listOf("REJECTED", "PAYMENT_REJECTED", "APPROVED", "PAYMENT_APPROVED")) {
            if (taxDebitOrder?.status == lastOrderStatus) return
        }
        when (taxDebitOrder?.status ?: "OPEN") {
            "APPROVED", "PAYMENT_APPROVED" -> {
                binding().order = null

                if (paymentSuccess) {

                    // The debit status type is lowercased to name the success screen and the
                    // "type_payment" action.
                    val type = debitStatus?.type?.lowercase(Locale.ROOT)
                    screenTracker = AnalyticsTracker.create(
                        type, R.string.screen_taxes_payment_success, this
                    )
                    AnalyticsTracker.get(this).trackScreen(this, screenTracker)
                    AnalyticsTracker.get(this).trackAction(String.format("%s_payment", type))
                } else {
                    AnalyticsTracker.get(this).trackEvent(
                        screenTracker, screenName, "view", "payment-accepted", null, false
                    )
                }
                
                trackScreenView()

                // After approval the chosen tickets are fetched again, so their rows show the new
                // payment state.
                paymentStep = "FETCH_DETAIL_TICKETS"
                fetchData(true)
            }
            
            "REJECTED", "PAYMENT_REJECTED" -> {
                paymentStep = "FETCH_DETAIL_TICKETS"
                fetchData(true)
                super.checkOrderStatus(forceList)
            }
            
            else -> {
                super.checkOrderStatus(forceList)
            }
        }
        // Recorded for every status, not only final ones.
        lastOrderStatus = taxDebitOrder?.status
    }

    companion object {
        /**
         * The default installment index, used when nothing was saved.
         */
        private const val INITIAL_INDEX = 0
    }
}
