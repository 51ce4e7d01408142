/*
 * Turns the outcome of one asynchronous Retrofit call into one event posted on an EventBus, so
 * request handlers and result listeners never deal with Retrofit callbacks themselves. A handler
 * enqueues a call with an ApiCallback that carries an integer kind, the handler and the request
 * event. The kind decides which handler's bus is used, how the body is read and which success or
 * failure event is built. Every failure event carries the original request plus either the
 * unsuccessful Response or the Throwable. Both appear together only for conversion errors in kinds
 * 7 and 8.
 */
package app.events

import session.SessionStore
import br.com.dormerix.zonaazul.model.BankDebitIssuer
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PurchaseToCancel
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.BottomSheetInfo
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory
import network.HttpStatusHelper
import api.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Converter

/**
 * kind is the dispatch key shared by both callback methods. For kinds 0–24, owner is the handler
 * whose bus receives the result and payload is the request: kinds 0–5 expect a NetworkEventHandler
 * and 6–24 an EventRequestHandler. A kind that does not match the objects passed in fails with a
 * ClassCastException when the callback runs, not when it is built.
 */
class ApiCallback<T>(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val payload: Any) : Callback<T> {
    /**
     * Used for kinds 25 and up, where the order handler is passed first; it is stored in payload
     * and the request in owner, so those branches read the roles swapped. Example:
     * ApiCallback(handler, holder, 26) yields owner = holder and payload = handler.
     */
    constructor(orderEventHandler: OrderEventHandler, payload: Any, kind: Int) : this(kind, payload, orderEventHandler)

    /**
     * Retrofit calls this when no HTTP response was obtained. Each kind posts the same failure
     * event type as its non-success path in onResponse, but with a null response and the
     * throwable, so subscribers handle both cases through one type.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            0 -> (owner as NetworkEventHandler).bus.post(DashboardFailed(payload as MicroInsuranceDashboardRequest, null, t))
            1 -> (owner as NetworkEventHandler).bus.post(PrepareOrderFailed(payload as PaymentConfirmRequest, null, t))
            2 -> (owner as NetworkEventHandler).bus.post(CreateOrderFailed(payload as MicroInsuranceHolder, null, t))
            3 -> (owner as NetworkEventHandler).bus.post(GetOrderFailed(payload as MicroInsuranceOrderHolder, null, t))
            4 -> (owner as NetworkEventHandler).bus.post(DeleteOrderFailed(payload as MicroInsuranceOrderCancelHolder, null, t))
            5 -> (owner as NetworkEventHandler).bus.post(PlateFailure(payload as ParamMap, null, t))
            // Kinds 6 through 24 post to the eventBus property of an EventRequestHandler instead
            // of the bus of a NetworkEventHandler.
            6 -> (owner as EventRequestHandler).eventBus.post(MonthlyPlansFailed(payload as GarageParkingPlansRequest, null, t))
            7 -> (owner as EventRequestHandler).eventBus.post(FirstBillingFailure(payload as BillingFirstHolder, null, t))
            8 -> (owner as EventRequestHandler).eventBus.post(MigrateBillingFailed(payload as MigrateBillingHolder, null, t))
            9 -> (owner as EventRequestHandler).eventBus.post(MigrateSummaryFailed(payload as MigrateSummaryHolder, null, t))
            10 -> (owner as EventRequestHandler).eventBus.post(MigrationRequestFailed(payload as MigrationRequestHolder, null, t))
            11 -> (owner as EventRequestHandler).eventBus.post(AddressLoadFailed(payload as CepRequest, null, t))
            12 -> (owner as EventRequestHandler).eventBus.post(QuotaFailure(payload as PreCheckoutHolder, null, t))
            13 -> (owner as EventRequestHandler).eventBus.post(QuoteFailure(payload as MonthlyParkingOrderRequestWrapper, null, t))
            14 -> (owner as EventRequestHandler).eventBus.post(MonthlyOrderLoadFailed(payload as MonthlyParkingOrderHolder, null, t))
            15 -> (owner as EventRequestHandler).eventBus.post(IdHolderLhFailed(payload as DeleteMonthlyParkingOrderRequest, null, t))
            16 -> (owner as EventRequestHandler).eventBus.post(CredentialsLoadFailed(payload as CredentialsLoadRequest, null, t))
            17 -> (owner as EventRequestHandler).eventBus.post(CredentialDetailsFailed(payload as CredentialDetailsHolder, null, t))
            18 -> (owner as EventRequestHandler).eventBus.post(CancellationStatusFailed(payload as CancellationHolder, null, t))
            19 -> (owner as EventRequestHandler).eventBus.post(PaymentHistoryFailed(payload as PaymentRequest, null, t))
            20 -> (owner as EventRequestHandler).eventBus.post(ItemsLoadFailed(payload as CancellationReasonsRequest, null, t))
            21 -> (owner as EventRequestHandler).eventBus.post(VehicleFailure(payload as BillingDayHolder, null, t))
            22 -> (owner as EventRequestHandler).eventBus.post(LongListFailed(payload as LongListHolder, null, t))
            23 -> (owner as EventRequestHandler).eventBus.post(IdHolder2Failed(payload as StringMapHolder, null, t))
            24 -> (owner as EventRequestHandler).eventBus.post(NoticeFailure(payload as BusinessCardBodyBox, null, t))
            // From here on the request is read from owner and the handler from payload, matching
            // the secondary constructor.
            25 -> (payload as OrderEventHandler).eventBus.post(PurchaseToCancelFailed(owner as PurchaseToCancelHolder, null, t))
            26 -> (payload as OrderEventHandler).eventBus.post(ClaimFailed(owner as MicroInsuranceOrderHolder, null, t))
            27 -> (payload as OrderEventHandler).eventBus.post(FeedbackFailed(owner as OrderIdHolder, null, t))
            28 -> (payload as OrderEventHandler).eventBus.post(PaymentFailed(owner as ResultMarker, null, t))
            else -> (payload as OrderEventHandler).eventBus.post(BankDebitIssuerLoadFailure(owner as TextHolder, null, t))
        }
    }

    /**
     * Called when the server answered. Kinds 7, 8, 10 and 25 onward read the status from
     * raw().code, while the others pass the call and response to HttpStatusHelper.statusCode. Only
     * 200 counts as success, plus 419 in kinds 7 and 8 and 404 in kind 16. Any other code,
     * including other 2xx codes such as 201, goes to the kind's failure event with the Response
     * attached.
     */
    override fun onResponse(call: Call<T>, eventResult: Response<T>) {
        when (kind) {
            0 -> {
                val event = payload as MicroInsuranceDashboardRequest
                val bus = (owner as NetworkEventHandler).bus
                // The status compared here comes from HttpStatusHelper, not from eventResult
                // directly; the same pattern repeats for most kinds below.
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    // A 200 with an empty body posts a null MicroInsurance in the success event
                    // rather than a failure. A body of any other type throws ClassCastException
                    // here.
                    val insurance = eventResult.body() as MicroInsurance?
                    bus.post(DashboardLoaded(event, insurance))
                } else {
                    bus.post(DashboardFailed(event, eventResult, null))
                }
            }
            1 -> {
                val event = payload as PaymentConfirmRequest
                val bus = (owner as NetworkEventHandler).bus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    // Reads the same MicroInsurance body type as kind 0 but posts a different
                    // success event, so subscribers tell a prepared order from a dashboard by the
                    // event type.
                    val insurance = eventResult.body() as MicroInsurance?
                    bus.post(MicroInsuranceEvent(event, insurance))
                } else {
                    bus.post(PrepareOrderFailed(event, eventResult, null))
                }
            }
            2 -> {
                val event = payload as MicroInsuranceHolder
                val bus = (owner as NetworkEventHandler).bus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    // Kinds 2 and 3 both decode an Order; only the posted event type separates a
                    // created order from a fetched one.
                    val order = eventResult.body() as Order?
                    bus.post(OrderReceived(event, order))
                } else {
                    bus.post(CreateOrderFailed(event, eventResult, null))
                }
            }
            3 -> {
                val event = payload as MicroInsuranceOrderHolder
                val bus = (owner as NetworkEventHandler).bus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val order = eventResult.body() as Order?
                    bus.post(OrderLoaded(event, order))
                } else {
                    bus.post(GetOrderFailed(event, eventResult, null))
                }
            }
            4 -> {
                val event = payload as MicroInsuranceOrderCancelHolder
                val bus = (owner as NetworkEventHandler).bus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    // No body is read for this acknowledgement; success is carried by the event
                    // type alone. Kinds 5, 15, 21, 22, 23, 26 and 28 follow the same pattern.
                    bus.post(OrderDeleted(event, 6))
                } else {
                    bus.post(DeleteOrderFailed(event, eventResult, null))
                }
            }
            5 -> {
                val event = payload as ParamMap
                val bus = (owner as NetworkEventHandler).bus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    bus.post(UserUpdatedEvent(event, 6))
                } else {
                    bus.post(PlateFailure(event, eventResult, null))
                }
            }
            6 -> {
                val event = payload as GarageParkingPlansRequest
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val plans = eventResult.body() as MonthlyParkingPlans?
                    bus.post(MonthlyParkingPlansEvent(event, plans))
                } else {
                    bus.post(MonthlyPlansFailed(event, eventResult, null))
                }
            }
            7 -> {
                val event = payload as BillingFirstHolder
                val bus = (owner as EventRequestHandler).eventBus
                // The body is taken as a raw ResponseBody, so the call for kind 7 has to be
                // declared as returning ResponseBody. The typed objects are produced by hand below
                // because a 200 and a 419 carry different shapes.
                val body = eventResult.body() as ResponseBody?
                val errorBody = eventResult.errorBody()
                // Both converters are built on every response from a new Retrofit instance, before
                // the status is known, although at most one of them is used.
                val okConverter = ApiClient.createRetrofit().responseBodyConverter(BillingAlreadyOk::class.java, null, null)
                val sheetConverter = ApiClient.createRetrofit().responseBodyConverter(BottomSheetInfo::class.java, null, null)
                try {
                    // Retrofit fills body() only for successful codes and errorBody() for the
                    // rest, so each status reads its own source. For example, a 419 leaves body
                    // null and errorBody holding the sheet.
                    when (eventResult.raw().code) {
                        200 -> {
                            // An empty 200 body posts BillingAlreadyOkEvent with null instead of
                            // converting.
                            bus.post(BillingAlreadyOkEvent(event, body?.let { (okConverter as Converter<ResponseBody, *>).convert(it) as BillingAlreadyOk? }))
                        }
                        // 419 carries a bottom sheet description in the error body
                        419 -> {
                            bus.post(BottomSheetEvent(event, errorBody?.let { (sheetConverter as Converter<ResponseBody, *>).convert(it) as BottomSheetInfo? }))
                        }
                        else -> bus.post(FirstBillingFailure(event, eventResult, null))
                    }
                } catch (e: Exception) {
                    // A conversion failure is reported as a check failure with the result and
                    // the exception attached.
                    bus.post(FirstBillingFailure(event, eventResult, e))
                }
            }
            8 -> {
                val event = payload as MigrateBillingHolder
                val bus = (owner as EventRequestHandler).eventBus
                // As in kind 7, the call must return ResponseBody, and the 200 and 419 branches
                // convert by hand.
                val body = eventResult.body() as ResponseBody?
                val errorBody = eventResult.errorBody()
                val migrateConverter = ApiClient.createRetrofit().responseBodyConverter(MigrateBillingResponse::class.java, null, null)
                val sheetConverter = ApiClient.createRetrofit().responseBodyConverter(BottomSheetInfo::class.java, null, null)
                try {
                    when (eventResult.raw().code) {
                        200 -> {
                            // An empty 200 body gives a null MigrateBillingResponse in the event,
                            // as in kind 7.
                            bus.post(MigrateBillingEvent(event, body?.let { (migrateConverter as Converter<ResponseBody, *>).convert(it) as MigrateBillingResponse? }))
                        }
                        419 -> {
                            // the bottom sheet is parsed but not forwarded
                            errorBody?.let { (sheetConverter as Converter<ResponseBody, *>).convert(it) as BottomSheetInfo? }
                            // The conversion runs before this post, so a malformed 419 error body
                            // throws and ends in MigrateBillingFailed instead of
                            // BillingMigrationBlocked.
                            bus.post(BillingMigrationBlocked(event, 6))
                        }
                        else -> bus.post(MigrateBillingFailed(event, eventResult, null))
                    }
                } catch (e: Exception) {
                    // As in kind 7, the result and the exception are forwarded.
                    bus.post(MigrateBillingFailed(event, eventResult, e))
                }
            }
            9 -> {
                val event = payload as MigrateSummaryHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val summary = eventResult.body() as MigrateSummaryResponse?
                    bus.post(MigrateSummaryEvent(event, summary))
                } else {
                    bus.post(MigrateSummaryFailed(event, eventResult, null))
                }
            }
            10 -> {
                val event = payload as MigrationRequestHolder
                val bus = (owner as EventRequestHandler).eventBus
                try {
                    // The status is read from raw().code inside the try, unlike the
                    // HttpStatusHelper kinds.
                    if (eventResult.raw().code == 200) {
                        bus.post(CloseAckEvent(event, 6))
                    } else {
                        bus.post(MigrationRequestFailed(event, eventResult, null))
                    }
                } catch (e: Exception) {
                    // Unlike the catches in kinds 7 and 8, this one reports the exception with a
                    // null response.
                    bus.post(MigrationRequestFailed(event, null, e))
                }
            }
            11 -> {
                val event = payload as CepRequest
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val address = eventResult.body() as Address?
                    bus.post(AddressLoaded(event, address))
                } else {
                    bus.post(AddressLoadFailed(event, eventResult, null))
                }
            }
            12 -> {
                val event = payload as PreCheckoutHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val preCheckout = eventResult.body() as MonthlyParkingPreCheckoutResponse?
                    bus.post(ParkingPreCheckoutEvent(event, preCheckout))
                } else {
                    bus.post(QuotaFailure(event, eventResult, null))
                }
            }
            13 -> {
                val event = payload as MonthlyParkingOrderRequestWrapper
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val order = eventResult.body() as MonthlyParkingOrder?
                    bus.post(MonthlyParkingOrderEvent(event, order))
                } else {
                    bus.post(QuoteFailure(event, eventResult, null))
                }
            }
            14 -> {
                val event = payload as MonthlyParkingOrderHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val order = eventResult.body() as MonthlyParkingOrder?
                    bus.post(MonthlyOrderLoaded(event, order))
                } else {
                    bus.post(MonthlyOrderLoadFailed(event, eventResult, null))
                }
            }
            15 -> {
                val event = payload as DeleteMonthlyParkingOrderRequest
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    bus.post(IdHolderLhDone(event, 6))
                } else {
                    bus.post(IdHolderLhFailed(event, eventResult, null))
                }
            }
            16 -> {
                val event = payload as CredentialsLoadRequest
                val bus = (owner as EventRequestHandler).eventBus
                // The status is computed once and matched against both 200 and 404.
                when (HttpStatusHelper.statusCode(call, eventResult)) {
                    200 -> {
                        val loaded = eventResult.body() as CredentialsLoaded?
                        bus.post(CredentialsLoadedEvent(event, loaded))
                    }
                    // a 404 is reported as an empty credential list
                    404 -> {
                        // Example: a 404 produces CredentialsLoaded(noCredential = true,
                        // credentials = []) and posts it as the same CredentialsLoadedEvent a 200
                        // would give. Subscribers therefore see an empty credential list instead
                        // of an error.
                        val loaded = CredentialsLoaded(noCredential = true, credentials = emptyList())
                        bus.post(CredentialsLoadedEvent(event, loaded))
                    }
                    else -> bus.post(CredentialsLoadFailed(event, eventResult, null))
                }
            }
            17 -> {
                val event = payload as CredentialDetailsHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val details = eventResult.body() as CredentialDetails?
                    bus.post(CredentialDetailsEvent(event, details))
                } else {
                    bus.post(CredentialDetailsFailed(event, eventResult, null))
                }
            }
            18 -> {
                val event = payload as CancellationHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val status = eventResult.body() as CancellationStatus?
                    bus.post(CancellationStatusEvent(event, status))
                } else {
                    bus.post(CancellationStatusFailed(event, eventResult, null))
                }
            }
            19 -> {
                val event = payload as PaymentRequest
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    val history = eventResult.body() as PaymentHistory?
                    bus.post(PaymentHistoryEvent(event, history))
                } else {
                    bus.post(PaymentHistoryFailed(event, eventResult, null))
                }
            }
            20 -> {
                val event = payload as CancellationReasonsRequest
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    // The list's element type is not checked here, so subscribers must cast the
                    // items themselves. An empty body gives a null list.
                    val items = eventResult.body() as List<*>?
                    bus.post(ItemsLoaded(event, items))
                } else {
                    bus.post(ItemsLoadFailed(event, eventResult, null))
                }
            }
            21 -> {
                val event = payload as BillingDayHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    bus.post(LoadAckEvent(event, 6))
                } else {
                    bus.post(VehicleFailure(event, eventResult, null))
                }
            }
            22 -> {
                val event = payload as LongListHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    bus.post(LongListDone(event, 6))
                } else {
                    bus.post(LongListFailed(event, eventResult, null))
                }
            }
            23 -> {
                val event = payload as StringMapHolder
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    bus.post(IdHolder2Done(event, 6))
                } else {
                    bus.post(IdHolder2Failed(event, eventResult, null))
                }
            }
            24 -> {
                val event = payload as BusinessCardBodyBox
                val bus = (owner as EventRequestHandler).eventBus
                if (HttpStatusHelper.statusCode(call, eventResult) == 200) {
                    // As in kind 20, the element type is left unchecked and an empty body posts
                    // null.
                    val cards = eventResult.body() as List<*>?
                    bus.post(ItemListEventAlt(event, cards))
                } else {
                    bus.post(NoticeFailure(event, eventResult, null))
                }
            }
            25 -> {
                // Kinds 25 onward take the request from owner and the bus from the
                // OrderEventHandler in payload, and compare raw().code with 200 directly.
                val event = owner as PurchaseToCancelHolder
                val bus = (payload as OrderEventHandler).eventBus
                if (eventResult.raw().code == 200) {
                    val purchase = eventResult.body() as PurchaseToCancel?
                    val loaded = PurchaseCancelLoad(event, 6)
                    // The purchase is assigned after construction but before posting, so
                    // subscribers receive the event already filled. It is assigned null when the
                    // body is empty.
                    loaded.purchase = purchase

                    bus.post(loaded)
                } else {
                    bus.post(PurchaseToCancelFailed(event, eventResult, null))
                }
            }
            26 -> {
                val event = owner as MicroInsuranceOrderHolder
                val bus = (payload as OrderEventHandler).eventBus
                if (eventResult.raw().code == 200) {
                    bus.post(ClaimSucceeded(event, 6))
                } else {
                    bus.post(ClaimFailed(event, eventResult, null))
                }
            }
            27 -> {
                val event = owner as OrderIdHolder
                val bus = (payload as OrderEventHandler).eventBus
                if (eventResult.raw().code == 200) {
                    val order = eventResult.body() as Order?
                    order?.let { SessionStore.updateUserFunds(order.getUserFunds()) }
                    bus.post(FeedbackSent(event, order))
                } else {
                    bus.post(FeedbackFailed(event, eventResult, null))
                }
            }
            28 -> {
                val event = owner as ResultMarker
                val bus = (payload as OrderEventHandler).eventBus
                if (eventResult.raw().code == 200) {
                    bus.post(PaymentSucceeded(event, 6))
                } else {
                    bus.post(PaymentFailed(event, eventResult, null))
                }
            }
            else -> {
                // Any kind not matched above lands here and is treated as a bank debit issuer
                // lookup. This includes 29 and any value below 0 or above 29.
                val event = owner as TextHolder
                val bus = (payload as OrderEventHandler).eventBus
                if (eventResult.raw().code == 200) {
                    val issuer = eventResult.body() as BankDebitIssuer?
                    bus.post(BankDebitIssuerLoaded(event, issuer))
                } else {
                    bus.post(BankDebitIssuerLoadFailure(event, eventResult, null))
                }
            }
        }
    }
}
