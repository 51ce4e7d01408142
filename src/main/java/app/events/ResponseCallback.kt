/*
 * Turns the outcome of each Retrofit call into event-bus posts. Every instance carries a numeric
 * kind, and both onFailure and onResponse switch on it. The switch casts owner and payload to the
 * handler and request types that kind expects, then posts either a success event or a failure
 * event on that handler's bus. Kinds 0 to 8 expect an OrderEventHandler owner, 15 to 24 a
 * CheckoutHandler owner, and 25 to 28 and every other number an ApiEventSubscriber owner, with the
 * request in payload; kinds 9 to 14 swap the roles, as the second constructor lays them out. Kinds
 * 1, 2, 6 and 8 also write to SessionStore before or while posting.
 */
package app.events

import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderFundsAvailable
import br.com.dormerix.zonaazul.model.ParkingCheckout
import br.com.dormerix.zonaazul.model.ParkingCheckoutError
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentTypesResult
import br.com.dormerix.zonaazul.model.ProductAndPaymentTypeResult
import br.com.dormerix.zonaazul.model.ProductList
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement
import br.com.dormerix.zonaazul.utils.AppUtils
import session.SessionStore
import network.HttpStatusHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import crash.CrashReporter
import java.io.IOException

/**
 * Shared network callback; [kind] selects which request it belongs to and
 * which events are posted for its failure or response.
 */
class ResponseCallback<T> : Callback<T> {

    /**
     * Selects the branch in both callbacks. Values 0 to 28 have their own branch; any other value,
     * such as 29 or -1, takes the else branch and must then come with an ApiEventSubscriber owner
     * and a ProductPaymentRequest payload.
     */
    val kind: Int
    /**
     * For most kinds this is the handler whose bus gets the event; for kinds 9 to 14 it is the
     * request object. It is read with an unchecked `as`, so a type that does not match the kind
     * throws ClassCastException inside the callback rather than at construction.
     */
    val owner: Any
    /**
     * The request object that is echoed back as the first argument of every posted event. The
     * exception is kinds 9 to 14, where it holds the NotificationEventHandler whose eventBus is
     * used instead.
     */
    val payload: Any

    /**
     * Stores the three values exactly as given. Nothing is checked here; the kind alone decides
     * later how owner and payload are cast, so the caller must pair them to match that kind's
     * branches.
     */
    constructor(kind: Int, owner: Any, payload: Any) {
        this.kind = kind; this.owner = owner; this.payload = payload
    }

    /**
     * Puts the handler into payload and the other object into owner, which is the layout kinds 9
     * to 14 read back. For example, kind 9 casts owner to ParkingPreCheckoutRequest and payload to
     * NotificationEventHandler. With a kind outside 9 to 14, the handler would be cast as a
     * request type and the cast would throw.
     */
    constructor(handler: NotificationEventHandler, owner: Any, kind: Int) {
        this.kind = kind; payload = handler; this.owner = owner
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example on a network error. Each
     * branch posts its kind's failure event with a null response and the throwable. Subscribers
     * can tell this case from an HTTP error, where onResponse sets the response and leaves the
     * throwable null.
     */
    override fun onFailure(call: Call<T>, throwable: Throwable) {
        when (kind) {
            // Kind 28 posts its failure sticky, matching how onResponse posts both outcomes for
            // this kind.
            28 -> {
                val paymentDraft = payload as PaymentDraft
                (owner as ApiEventSubscriber).bus.postSticky(PaymentDraftFailure(paymentDraft, null, throwable))
            }
            // Kinds 0 to 8 post on the OrderEventHandler's eventBus, with the request taken from
            // payload.
            0 -> {
                val noop = payload as NoopMarker
                (owner as OrderEventHandler).eventBus.post(FundsAvailableFailure(noop, null, throwable))
            }
            1 -> {
                val order = payload as ProductOrderRequest
                (owner as OrderEventHandler).eventBus.post(ProductOrderFailure(order, null, throwable))
            }
            // No messageDetail is given for a transport failure; onResponse fills it only for
            // specific status codes. Like the other five-argument failure events in this class, it
            // ends with the constant 0.
            2 -> {
                val orderEvent = payload as OrderPaymentRequestEvent
                (owner as OrderEventHandler).eventBus.postSticky(
                    OrderErrorEvent(
                        requestEvent = orderEvent,
                        responseEvent = null,
                        throwable = throwable,
                        messageDetail = null,
                        0,
                    ),
                )
            }
            3 -> {
                val productsListEvent = payload as OrderProductsRequest
                (owner as OrderEventHandler).eventBus.post(ReminderFailure(productsListEvent, null, throwable))
            }
            4 -> {
                val paymentMethodsEvent = payload as PaymentFlow
                (owner as OrderEventHandler).eventBus.post(ExpiryFailure(paymentMethodsEvent, null, throwable))
            }
            5 -> {
                val productPaymentTypeEvent = payload as VehicleSelectionHolder
                (owner as OrderEventHandler).eventBus.post(OrderFailure(productPaymentTypeEvent, null, throwable))
            }
            // Same five-argument shape as kind 2: request, null response, throwable, null message
            // and 0, posted sticky.
            6 -> {
                val loadOrderEvent = payload as IdTextPair
                (owner as OrderEventHandler).eventBus.postSticky(
                    RequestErrorWithCode(
                        loadOrderEvent,
                        null,
                        throwable,
                        null,
                        0,
                    ),
                )
            }
            7 -> {
                // Kind 7 posts its failure sticky, as onResponse does for both outcomes of this
                // kind.
                val orderSync = payload as LongHolder
                (owner as OrderEventHandler).eventBus.postSticky(SyncFailure(orderSync, null, throwable))
            }
            8 -> {
                // Kind 8 uses the five-argument form so this failure matches the 417 path in
                // onResponse, which fills the message.
                val voucher = payload as OrderCancelHolder
                (owner as OrderEventHandler).eventBus.postSticky(
                    OrderCancelFailure(
                        voucher,
                        null,
                        throwable,
                        null,
                        0,
                    ),
                )
            }
            // From here through kind 14 the cast order is reversed. The request is read from owner
            // and the bus from the NotificationEventHandler held in payload, and every event is
            // posted non-sticky.
            9 -> {
                val preCheckoutEvent = owner as ParkingPreCheckoutRequest
                (payload as NotificationEventHandler).eventBus.post(
                    ParkingAccessPreCheckoutFailure(
                        preCheckoutEvent,
                        null,
                        throwable,
                    ),
                )
            }
            10 -> {
                val makeOrderEvent = owner as ParkingAccessOrderRequestWrapper
                (payload as NotificationEventHandler).eventBus.post(
                    ParkingAccessOrderFailure(
                        makeOrderEvent,
                        null,
                        throwable,
                    ),
                )
            }
            11 -> {
                val parkingAccessOrderRequest = owner as ParkingAccessOrderStatusHolder
                (payload as NotificationEventHandler).eventBus.post(
                    ParkingAccessOrderStatusFailure(
                        parkingAccessOrderRequest,
                        null,
                        throwable,
                    ),
                )
            }
            12 -> {
                // The request for kind 12 is a LongHolderAlt, and its failure event is
                // ParkingAccessOrderDeleteFailure.
                val historyRequestEvent = owner as LongHolderAlt
                (payload as NotificationEventHandler).eventBus.post(
                    ParkingAccessOrderDeleteFailure(
                        historyRequestEvent,
                        null,
                        throwable,
                    ),
                )
            }
            13 -> {
                val parkingAccessDashboardRequest = owner as ParkingAccessDashboardRequest
                (payload as NotificationEventHandler).eventBus.post(
                    ParkingAccessDashboardFailure(
                        parkingAccessDashboardRequest,
                        null,
                        throwable,
                    ),
                )
            }
            14 -> {
                val parkingAccessStatementRequest = owner as CountHolder
                (payload as NotificationEventHandler).eventBus.post(
                    ParkingAccessStatementFailure(
                        parkingAccessStatementRequest,
                        null,
                        throwable,
                    ),
                )
            }
            // Kinds 15 to 24 post on the CheckoutHandler's eventBus, with the request taken from
            // payload as in kinds 0 to 8.
            15 -> {
                val businessCards = payload as BusinessCardBodyWrapper
                (owner as CheckoutHandler).eventBus.post(BookingSearchFailure(businessCards, null, throwable))
            }
            16 -> {
                val orderRequest = payload as BusinessCardBodyHolder
                (owner as CheckoutHandler).eventBus.post(RechargingPointSearchFailure(orderRequest, null, throwable))
            }
            17 -> {
                val receiptOrderEvent = payload as ParkingOrderIdHolder
                (owner as CheckoutHandler).eventBus.post(ParkingOrderLoadFailure(receiptOrderEvent, null, throwable))
            }
            18 -> {
                // This is the failure for kind 18. In onResponse, that kind also posts this event
                // for any status other than 200, 202, 203 and 404.
                val parkingCheckoutRequestEvent = payload as TicketPreCheckoutHolder
                (owner as CheckoutHandler).eventBus.post(
                    ParkingPreCheckoutFailure(
                        parkingCheckoutRequestEvent,
                        null,
                        throwable,
                    ),
                )
            }
            19 -> {
                // Like every other kind, this failure event carries the throwable, so the cause of
                // the failure is passed on.
                val parkingCheckoutRequest = payload as ParkingCheckoutRequestHolder
                (owner as CheckoutHandler).eventBus.post(
                    ParkingCheckoutFailure(
                        parkingCheckoutRequest,
                        null,
                        throwable,
                    ),
                )
            }
            20 -> {
                val voucherRequest = payload as ParkingOrderHolder
                (owner as CheckoutHandler).eventBus.post(ReceiptFailure(voucherRequest, null, throwable))
            }
            21 -> {
                // The five-argument ErrorEventWithCode with a null message is the same shape
                // onResponse uses for a non-200 reply of kind 21.
                val parkingCancelRequest = payload as ParkingOrderCancelHolder
                (owner as CheckoutHandler).eventBus.post(
                    ErrorEventWithCode(
                        parkingCancelRequest,
                        null,
                        throwable,
                        null,
                        0,
                    ),
                )
            }
            22 -> {
                val orderEvent = payload as BusinessCardRequest
                (owner as CheckoutHandler).eventBus.post(ItemsFailure(orderEvent, null, throwable))
            }
            23 -> {
                val parkingAccessOrderCreateRequest = payload as ParkingBoardRequest
                (owner as CheckoutHandler).eventBus.post(ParkingBoardFailure(parkingAccessOrderCreateRequest, null, throwable))
            }
            24 -> {
                val parkingAccessOrderCheckoutRequest = payload as EstaparDashboardHolder
                (owner as CheckoutHandler).eventBus.post(EstaparDashboardFailure(parkingAccessOrderCheckoutRequest, null, throwable))
            }
            // Kinds 25 to 28 and the else branch post on ApiEventSubscriber.bus. Kind 25's failure
            // keeps the five-argument form, so it matches the 409 path in onResponse, which
            // carries a message.
            25 -> {
                val productDataFetchEvent = payload as ProductDataHolder
                (owner as ApiEventSubscriber).bus.postSticky(
                    AddPaymentMethodFailure(
                        productDataFetchEvent,
                        null,
                        throwable,
                        null,
                        0,
                    ),
                )
            }
            26 -> {
                val requestBookingEvent = payload as VehicleIdState
                (owner as ApiEventSubscriber).bus.post(BookingFailure(requestBookingEvent, null, throwable))
            }
            27 -> {
                val priceRequestEvent = payload as PaymentMethodHolder
                (owner as ApiEventSubscriber).bus.post(PriceFailure(priceRequestEvent, null, throwable))
            }
            else -> {
                // Reached by any kind number not listed above, so the payload must be a
                // ProductPaymentRequest. The failure is posted sticky.
                val activatePromoCodeEvent = payload as ProductPaymentRequest
                (owner as ApiEventSubscriber).bus.postSticky(
                    PaymentMethodLoadFailure(
                        activatePromoCodeEvent,
                        null,
                        throwable,
                    ),
                )
            }
        }
    }

    /**
     * Retrofit calls this for any HTTP reply, including error statuses. Most kinds treat only
     * status 200 as success; for example, kind 3 answered with 201 posts ReminderFailure carrying
     * the response. Bodies are cast to the kind's model type, which assumes the call was built
     * with that T. Retrofit leaves body() null for non-2xx statuses and puts the content in
     * errorBody(), which is why kinds 18 and 19 read errorBody for 402 and 404.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            28 -> {
                // Kind 28 posts both its success and its failure sticky.
                val paymentDraft = payload as PaymentDraft
                val postEvent = (owner as ApiEventSubscriber).bus
                val httpResponse = response.raw()
                val rawResponse = httpResponse.code
                // A 200 reads the body as a nullable PaymentMethod. An empty 200 body therefore
                // still posts PaymentDraftEvent, with a null value.
                if (rawResponse == 200) {
                    val responseValue = response.body() as PaymentMethod?
                    postEvent.postSticky(PaymentDraftEvent(paymentDraft, responseValue))
                } else {
                    postEvent.postSticky(PaymentDraftFailure(paymentDraft, response, null))
                }
            }
            0 -> {
                val noop = payload as NoopMarker
                val postEvent = (owner as OrderEventHandler).eventBus
                val httpResponse = response.raw()
                val rawResponse = httpResponse.code
                // Only 200 counts as success. Any other status, including other 2xx codes such as
                // 204, posts FundsAvailableFailure with the response attached.
                if (rawResponse == 200) {
                    val orderFundsAvailable =
                        response.body() as OrderFundsAvailable?
                    postEvent.post(OrderFundsAvailableEvent(noop, orderFundsAvailable))
                } else {
                    postEvent.post(FundsAvailableFailure(noop, response, null))
                }
            }
            1 -> {
                val orderEvent = payload as ProductOrderRequest
                val postEvent = (owner as OrderEventHandler).eventBus
                val httpResponse = response.raw()
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    // The order is written to SessionStore before OrderLoadedEvent is posted. A
                    // null body is passed to storeOrder unchanged.
                    val order = response.body() as Order?
                    SessionStore.storeOrder(order)
                    postEvent.post(OrderLoadedEvent(orderEvent, order))
                } else {
                    postEvent.post(ProductOrderFailure(orderEvent, response, null))
                }
            }
            2 -> {
                val orderEvent = payload as OrderPaymentRequestEvent
                val postEvent = (owner as OrderEventHandler).eventBus
                // The same owner is kept as OrderEventHandler so the 451 branch can pass its app
                // to AppUtils.
                val orderHandler = owner as OrderEventHandler
                // This runs for every HTTP reply of kind 2, before the status is checked, so the
                // flag is set whether the payment succeeded or failed. onFailure does not call it.
                SessionStore.setProcessing(true)
                val respCode = response.raw().code
                // Each known error status maps to a fixed Portuguese message in messageDetail, and
                // 422 and 451 share the same text. An unlisted status, for example 500, posts
                // OrderErrorEvent with messageDetail null. Every outcome here is posted sticky.
                when (respCode) {
                    200 -> {
                        val order = response.body() as Order?
                        if (order != null) {
                            // Funds are updated only when the body parsed to an Order. An empty
                            // 200 still posts the completion event, with a null order and no
                            // change to the stored funds.
                            SessionStore.setFunds(order.userFunds)
                        }
                        postEvent.postSticky(
                            OrderPaymentCompletedEvent(
                                orderEvent,
                                order,
                            ),
                        )
                    }
                    // Status 406 gets its own message, which concerns the card transaction.
                    406 -> {
                        postEvent.postSticky(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = "Problema para efetuar a transação com o cartão de crédito.",
                                0,
                            ),
                        )
                    }
                    410 -> {
                        postEvent.postSticky(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = "Produto não encontrado.",
                                0,
                            ),
                        )
                    }
                    420 -> {
                        postEvent.postSticky(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = "Problema com os créditos do distribuidor.",
                                0,
                            ),
                        )
                    }
                    422 -> {
                        postEvent.postSticky(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = "Autenticação não confere.",
                                0,
                            ),
                        )
                    }
                    424 -> {
                        postEvent.postSticky(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = "Meio de pagamento não encontrado.",
                                0,
                            ),
                        )
                    }
                    451 -> {
                        // the stored fingerprint code is cleared when authentication fails
                        if (orderEvent.third != null) {
                            // This runs only when the request's third component is non-null. It
                            // passes the owner's app, null as the value, and the key string shown,
                            // and it happens before the error event is posted.
                            AppUtils.saveFingerprintValue(orderHandler.app, null, "KEY_FINGERPRINT_CODE_VALUE")
                        }
                        postEvent.postSticky(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = "Autenticação não confere.",
                                0,
                            ),
                        )
                    }
                    else -> {
                        // Any status not listed above, including 2xx codes other than 200, posts
                        // the error event with no message.
                        postEvent.postSticky(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = null,
                                0,
                            ),
                        )
                    }
                }
            }
            3 -> {
                val productsListEvent = payload as OrderProductsRequest
                val postEvent = (owner as OrderEventHandler).eventBus
                val httpResponse = response.raw()
                val rawResponse = httpResponse.code
                // A 200 posts ProductListLoaded with a nullable ProductList; any other status
                // posts ReminderFailure with the response attached.
                if (rawResponse == 200) {
                    val productsList = response.body() as ProductList?
                    postEvent.post(ProductListLoaded(productsListEvent, productsList))
                } else {
                    postEvent.post(ReminderFailure(productsListEvent, response, null))
                }
            }
            4 -> {
                val paymentMethodsEvent = payload as PaymentFlow
                val postEvent = (owner as OrderEventHandler).eventBus
                val httpResponse = response.raw()
                val rawResponse = httpResponse.code
                // A 200 posts PaymentTypesEvent; any other status posts ExpiryFailure.
                if (rawResponse == 200) {
                    val paymentMethods =
                        response.body() as PaymentTypesResult?
                    postEvent.post(PaymentTypesEvent(paymentMethodsEvent, paymentMethods))
                } else {
                    postEvent.post(ExpiryFailure(paymentMethodsEvent, response, null))
                }
            }
            5 -> {
                val productPaymentTypeEvent = payload as VehicleSelectionHolder
                val postEvent = (owner as OrderEventHandler).eventBus
                val httpResponse = response.raw()
                val rawResponse = httpResponse.code
                // A 200 posts ProductPaymentTypeEvent with the nullable
                // ProductAndPaymentTypeResult; any other status posts OrderFailure.
                if (rawResponse == 200) {
                    val productPaymentType =
                        response.body() as ProductAndPaymentTypeResult?
                    postEvent.post(ProductPaymentTypeEvent(productPaymentTypeEvent, productPaymentType))
                } else {
                    postEvent.post(OrderFailure(productPaymentTypeEvent, response, null))
                }
            }
            6 -> {
                val loadOrderEvent = payload as IdTextPair
                val postEvent = (owner as OrderEventHandler).eventBus
                val respCode = response.raw().code
                // Kind 6 posts every outcome sticky. Only 406 carries a fixed message about
                // generating the bank slip; any other non-200 status leaves the message null.
                when (respCode) {
                    200 -> {
                        // As in kind 1, the possibly null order is written to SessionStore before
                        // the sticky event is posted.
                        val order = response.body() as Order?
                        SessionStore.storeOrder(order)
                        postEvent.postSticky(
                            BankSlipGeneratedEvent(
                                loadOrderEvent,
                                order,
                            ),
                        )
                    }
                    406 -> {
                        postEvent.postSticky(
                            RequestErrorWithCode(
                                loadOrderEvent,
                                response,
                                null,
                                "Ocorreu um erro ao gerar o boleto. Por favor tente novamente.",
                                0,
                            ),
                        )
                    }
                    else -> {
                        postEvent.postSticky(
                            RequestErrorWithCode(
                                loadOrderEvent,
                                response,
                                null,
                                null,
                                0,
                            ),
                        )
                    }
                }
            }
            7 -> {
                val orderSync = payload as LongHolder
                val postEvent = (owner as OrderEventHandler).eventBus
                val httpResponse = response.raw()
                val rawResponse = httpResponse.code
                // A 200 does not read the body. It posts the success event with the request and
                // the constant 6, the same constant kinds 8, 12, 21 and 26 pass.
                if (rawResponse == 200) {
                    postEvent.postSticky(
                        OrderBankSlipResentEvent(
                            orderSync,
                            6,
                        ),
                    )
                } else {
                    postEvent.postSticky(SyncFailure(orderSync, response, null))
                }
            }
            8 -> {
                val voucher = payload as OrderCancelHolder
                val postEvent = (owner as OrderEventHandler).eventBus
                val respCode = response.raw().code
                when (respCode) {
                    200 -> {
                        // A throw from storeOrder is caught and reported to CrashReporter, so the
                        // cancellation event below is still posted after a 200.
                        try {
                            SessionStore.storeOrder(null)
                        } catch (e: Exception) {
                            CrashReporter.instance().recordException(e)
                        }
                        postEvent.postSticky(
                            OrderCancelledEvent(
                                voucher,
                                6,
                            ),
                        )
                    }
                    // Status 417 carries a fixed message saying the payment is still being
                    // processed. Any other status falls to else and posts the failure with
                    // messageDetail null.
                    417 -> {
                        postEvent.postSticky(
                            OrderCancelFailure(
                                voucher,
                                response,
                                null,
                                "Este pagamento está sendo processado e não pode ser cancelado no momento. Por favor aguarde mais alguns instantes.",
                                0,
                            ),
                        )
                    }
                    else -> {
                        postEvent.postSticky(
                            OrderCancelFailure(
                                voucher,
                                response,
                                null,
                                null,
                                0,
                            ),
                        )
                    }
                }
            }
            9 -> {
                val preCheckoutEvent = owner as ParkingPreCheckoutRequest
                val postEvent = (payload as NotificationEventHandler).eventBus
                // Kinds 9 to 14 get the status from HttpStatusHelper with the call and response,
                // not from response.raw().code directly.
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    // When statusCode reports 200, the nullable body is cast to
                    // ParkingAccessPreCheckout and posted; any other value posts the failure with
                    // the response.
                    val responseVal = response.body() as ParkingAccessPreCheckout?
                    postEvent.post(ParkingAccessPreCheckoutEvent(preCheckoutEvent, responseVal))
                } else {
                    postEvent.post(ParkingAccessPreCheckoutFailure(preCheckoutEvent, response, null))
                }
            }
            10 -> {
                val makeOrderEvent = owner as ParkingAccessOrderRequestWrapper
                val postEvent = (payload as NotificationEventHandler).eventBus
                // A 200 posts ParkingAccessOrderEvent with a nullable ParkingAccessOrder.
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val parkingAccessOrder =
                        response.body() as ParkingAccessOrder?
                    postEvent.post(ParkingAccessOrderEvent(makeOrderEvent, parkingAccessOrder))
                } else {
                    postEvent.post(ParkingAccessOrderFailure(makeOrderEvent, response, null))
                }
            }
            11 -> {
                val parkingAccessOrderRequest = owner as ParkingAccessOrderStatusHolder
                val postEvent = (payload as NotificationEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    // Kind 11 expects the same ParkingAccessOrder type as kind 10 but posts
                    // ParkingAccessOrderLoaded instead.
                    val parkingAccessOrder =
                        response.body() as ParkingAccessOrder?
                    postEvent.post(ParkingAccessOrderLoaded(parkingAccessOrderRequest, parkingAccessOrder))
                } else {
                    postEvent.post(ParkingAccessOrderStatusFailure(parkingAccessOrderRequest, response, null))
                }
            }
            12 -> {
                val historyRequestEvent = owner as LongHolderAlt
                val postEvent = (payload as NotificationEventHandler).eventBus
                // Success does not read the body; HistoryLoad gets the request and the constant 6.
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    postEvent.post(HistoryLoad(historyRequestEvent, 6))
                } else {
                    postEvent.post(ParkingAccessOrderDeleteFailure(historyRequestEvent, response, null))
                }
            }
            13 -> {
                val parkingAccessDashboardRequest = owner as ParkingAccessDashboardRequest
                val postEvent = (payload as NotificationEventHandler).eventBus
                // A 200 posts ParkingAccessDashboardEvent with the nullable dashboard body.
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val parkingAccessDashboard =
                        response.body() as ParkingAccessDashboard?
                    postEvent.post(ParkingAccessDashboardEvent(parkingAccessDashboardRequest, parkingAccessDashboard))
                } else {
                    postEvent.post(ParkingAccessDashboardFailure(parkingAccessDashboardRequest, response, null))
                }
            }
            14 -> {
                val parkingAccessStatementRequest = owner as CountHolder
                val postEvent = (payload as NotificationEventHandler).eventBus
                // A 200 posts ParkingAccessEvent with the nullable ParkingAccessStatement; other
                // statuses post ParkingAccessStatementFailure.
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val parkingAccessStatement =
                        response.body() as ParkingAccessStatement?
                    postEvent.post(
                        ParkingAccessEvent(
                            parkingAccessStatementRequest, parkingAccessStatement))
                } else {
                    postEvent.post(ParkingAccessStatementFailure(parkingAccessStatementRequest, response, null))
                }
            }
            15 -> {
                val businessCards = payload as BusinessCardBodyWrapper
                val postEvent = (owner as CheckoutHandler).eventBus
                // From here on, kinds read the status straight from response.raw().code instead of
                // going through HttpStatusHelper.
                if (response.raw().code == 200) {
                    // The body is cast to List<*>?, so the element types are not checked here;
                    // subscribers must cast each element themselves. Kinds 16, 22 and 24 do the
                    // same.
                    val businessCardsLoaded = response.body() as List<*>?
                    postEvent.post(ReceiptListEvent(businessCards, businessCardsLoaded))
                } else {
                    postEvent.post(BookingSearchFailure(businessCards, response, null))
                }
            }
            16 -> {
                val orderRequest = payload as BusinessCardBodyHolder
                val postEvent = (owner as CheckoutHandler).eventBus
                if (response.raw().code == 200) {
                    val transactionsLoaded = response.body() as List<*>?
                    postEvent.post(RechargingPointListEvent(orderRequest, transactionsLoaded))
                } else {
                    postEvent.post(RechargingPointSearchFailure(orderRequest, response, null))
                }
            }
            17 -> {
                val receiptOrderEvent = payload as ParkingOrderIdHolder
                val postEvent = (owner as CheckoutHandler).eventBus
                if (response.raw().code == 200) {
                    val parkingOrder =
                        response.body() as ParkingOrder?
                    postEvent.post(ParkingOrderLoadedEvent(receiptOrderEvent, parkingOrder))
                } else {
                    postEvent.post(ParkingOrderLoadFailure(receiptOrderEvent, response, null))
                }
            }
            18 -> {
                val parkingCheckoutRequestEvent = payload as TicketPreCheckoutHolder
                val checkoutHandler = owner as CheckoutHandler
                val orderLookup = checkoutHandler.orderLookup
                val postEvent = checkoutHandler.eventBus
                // Read once, before the status switch, and used by the 200, 202 and 203 branches.
                // For this kind T is a raw ResponseBody, which each branch converts to a different
                // model. An OkHttp ResponseBody can be read only once, and each status reaches
                // exactly one conversion. For non-2xx statuses Retrofit leaves this null.
                val checkoutResponse = response.body() as ResponseBody?
                when (response.raw().code) {
                    // Status 200 converts with checkoutLookup into a ParkingCheckout. Statuses 202
                    // and 203 both convert with orderLookup into a ParkingOrder. Any other status,
                    // for example 201 or 500, posts ParkingPreCheckoutFailure with the response.
                    200 -> {
                        try {
                            // A null body skips conversion, and the loaded event is posted with a
                            // null checkout.
                            val parkingCheckout = if (checkoutResponse != null) {
                                checkoutHandler.checkoutLookup.convert(checkoutResponse) as ParkingCheckout?
                            } else {
                                null
                            }
                            postEvent.post(ParkingCheckoutLoadedEvent(parkingCheckoutRequestEvent, parkingCheckout))
                        } catch (ignored: IOException) {
                        }
                    }
                    // For 404 the error body in response.errorBody() is parsed, not the success body.
                    404 -> {
                        try {
                            val errorBody = response.errorBody()
                            val parkingCheckoutError = if (errorBody != null) {
                                // checkoutErrorLookup turns the error body into a
                                // ParkingCheckoutError. When there is no error body,
                                // ParkingCheckoutErrorEvent is posted with null.
                                checkoutHandler.checkoutErrorLookup.convert(errorBody) as ParkingCheckoutError?
                            } else {
                                null
                            }
                            postEvent.post(
                                ParkingCheckoutErrorEvent(
                                    parkingCheckoutRequestEvent,
                                    parkingCheckoutError,
                                ),
                            )
                        } catch (ignored: IOException) {
                        }
                    }
                    202 -> {
                        try {
                            val parkingOrder = if (checkoutResponse != null) {
                                // A 202 posts ParkingOrderEvent, while a 203 runs the same
                                // conversion and posts ParkingOrderExitEvent instead.
                                orderLookup.convert(checkoutResponse) as ParkingOrder?
                            } else {
                                null
                            }
                            postEvent.post(ParkingOrderEvent(parkingCheckoutRequestEvent, parkingOrder))
                        } catch (ignored: IOException) {
                        }
                    }
                    203 -> {
                        try {
                            val parkingOrder = if (checkoutResponse != null) {
                                orderLookup.convert(checkoutResponse) as ParkingOrder?
                            } else {
                                null
                            }
                            postEvent.post(events.ParkingOrderExitEvent(parkingCheckoutRequestEvent, parkingOrder))
                        } catch (ignored: IOException) {
                        }
                    }
                    else -> {
                        // Every status not listed above ends here with the failure event carrying
                        // the response; no body is converted.
                        postEvent.post(ParkingPreCheckoutFailure(parkingCheckoutRequestEvent, response, null))
                    }
                }
            }
            19 -> {
                val parkingCheckoutRequest = payload as ParkingCheckoutRequestHolder
                val checkoutHandler = owner as CheckoutHandler
                val checkoutErrorLookup = checkoutHandler.checkoutErrorLookup
                val postEvent = checkoutHandler.eventBus
                val okResponse = response.raw()
                // Read up front for the non-202 branches. Because 202 is a 2xx status, Retrofit
                // leaves errorBody null there, and the success body is used instead.
                val errorBody = response.errorBody()
                // Status 202 is the only success for this kind, and 200 is not listed. As a worked
                // case, a 200 reaches else, finds errorBody null, and posts ParkingCheckoutFailed
                // with a null error.
                when (okResponse.code) {
                    202 -> {
                        try {
                            val responseBody = response.body()
                            val parkingOrder = if (responseBody != null) {
                                // body() is typed T, so it is cast to ResponseBody before
                                // orderLookup converts it into the ParkingOrder that
                                // ParkingOrderUpdateEvent carries.
                                checkoutHandler.orderLookup.convert(responseBody as ResponseBody) as ParkingOrder?
                            } else {
                                null
                            }
                            postEvent.post(ParkingOrderUpdateEvent(parkingCheckoutRequest, parkingOrder))
                        } catch (ignored: IOException) {
                        }
                    }
                    // Status 402 is a client error, so the checkout data arrives in errorBody. It
                    // is converted with checkoutLookup rather than checkoutErrorLookup and posted
                    // as ParkingCheckoutEvent, not as a failure.
                    402 -> {
                        try {
                            val checkout = if (errorBody != null) {
                                checkoutHandler.checkoutLookup.convert(errorBody) as ParkingCheckout?
                            } else {
                                null
                            }
                            postEvent.post(ParkingCheckoutEvent(parkingCheckoutRequest, checkout))
                        } catch (ignored: IOException) {
                        }
                    }
                    // Status 404 and the else branch post the same ParkingCheckoutFailed event
                    // with the converted error. They differ only in how a conversion IOException
                    // is handled.
                    404 -> {
                        try {
                            val checkoutError = if (errorBody != null) {
                                checkoutErrorLookup.convert(errorBody) as ParkingCheckoutError?
                            } else {
                                null
                            }
                            postEvent.post(ParkingCheckoutFailed(parkingCheckoutRequest, checkoutError))
                        } catch (ignored: IOException) {
                        }
                    }
                    else -> {
                        // Unlike the other branches, an IOException here posts the failure event
                        // with the response attached instead of being ignored.
                        val checkoutError = try {
                            if (errorBody != null) {
                                checkoutErrorLookup.convert(errorBody) as ParkingCheckoutError?
                            } else {
                                null
                            }
                        } catch (e: IOException) {
                            // The failure is built from the response with a null throwable, which
                            // is the same shape onResponse uses for other HTTP errors.
                            postEvent.post(ParkingCheckoutFailure(parkingCheckoutRequest, response, null))
                            // Returning leaves onResponse at once, so ParkingCheckoutFailed below
                            // is skipped and only one event is posted for this reply.
                            return
                        }
                        postEvent.post(ParkingCheckoutFailed(parkingCheckoutRequest, checkoutError))
                    }
                }
            }
            20 -> {
                val voucherRequest = payload as ParkingOrderHolder
                val postEvent = (owner as CheckoutHandler).eventBus
                // A 200 posts ParkingOrderCreatedEvent with a nullable ParkingOrder; other
                // statuses post ReceiptFailure.
                if (response.raw().code == 200) {
                    val parkingOrder =
                        response.body() as ParkingOrder?
                    postEvent.post(ParkingOrderCreatedEvent(voucherRequest, parkingOrder))
                } else {
                    postEvent.post(ReceiptFailure(voucherRequest, response, null))
                }
            }
            21 -> {
                val parkingCancelRequest = payload as ParkingOrderCancelHolder
                val postEvent = (owner as CheckoutHandler).eventBus
                // A 200 posts EmptyAckEvent sticky without reading the body. Any other status
                // posts the five-argument error sticky, with a null message.
                if (response.raw().code == 200) {
                    postEvent.postSticky(EmptyAckEvent(parkingCancelRequest, 6))
                } else {
                    postEvent.postSticky(
                        ErrorEventWithCode(
                            parkingCancelRequest,
                            response,
                            null,
                            null,
                            0,
                        ),
                    )
                }
            }
            22 -> {
                val orderEvent = payload as BusinessCardRequest
                val postEvent = (owner as CheckoutHandler).eventBus
                // A 200 posts ItemsLoadedEvent with the unchecked list body.
                if (response.raw().code == 200) {
                    val orderList =
                        response.body() as List<*>?
                    postEvent.post(ItemsLoadedEvent(orderEvent, orderList))
                } else {
                    postEvent.post(ItemsFailure(orderEvent, response, null))
                }
            }
            23 -> {
                val parkingAccessOrderCreateRequest = payload as ParkingBoardRequest
                val postEvent = (owner as CheckoutHandler).eventBus
                // This kind expects a single BusinessCard body, not a list.
                if (response.raw().code == 200) {
                    val businessCard =
                        response.body() as BusinessCard?
                    postEvent.post(BusinessCardEvent(parkingAccessOrderCreateRequest, businessCard))
                } else {
                    postEvent.post(ParkingBoardFailure(parkingAccessOrderCreateRequest, response, null))
                }
            }
            24 -> {
                val parkingAccessOrderCheckoutRequest = payload as EstaparDashboardHolder
                val postEvent = (owner as CheckoutHandler).eventBus
                // A 200 posts StringItemsEvent with the body as an unchecked List<*>?.
                if (response.raw().code == 200) {
                    val orderList =
                        response.body() as List<*>?
                    postEvent.post(StringItemsEvent(parkingAccessOrderCheckoutRequest, orderList))
                } else {
                    postEvent.post(EstaparDashboardFailure(parkingAccessOrderCheckoutRequest, response, null))
                }
            }
            25 -> {
                val productDataFetchEvent = payload as ProductDataHolder
                val postEvent = (owner as ApiEventSubscriber).bus
                val respCode = response.raw().code
                // Every outcome of kind 25 is posted sticky. Status 409 is the only one with a
                // fixed message, which says a payment method with the same data already exists.
                // Other non-200 statuses leave the message null.
                when (respCode) {
                    409 -> {
                        postEvent.postSticky(
                            AddPaymentMethodFailure(
                                productDataFetchEvent,
                                response,
                                null,
                                "Já existe um meio de pagamento cadastrado com esses dados.",
                                0,
                            ),
                        )
                    }
                    200 -> {
                        // A 200 posts PaymentChoiceEvent with the nullable PaymentMethod body.
                        val paymentMethod =
                            response.body() as PaymentMethod?
                        postEvent.postSticky(PaymentChoiceEvent(productDataFetchEvent, paymentMethod))
                    }
                    else -> {
                        postEvent.postSticky(
                            AddPaymentMethodFailure(
                                productDataFetchEvent,
                                response,
                                null,
                                null,
                                0,
                            ),
                        )
                    }
                }
            }
            26 -> {
                val requestBookingEvent = payload as VehicleIdState
                val postEvent = (owner as ApiEventSubscriber).bus
                // Success does not read the body; PaymentMethodDeletedEvent gets the request and
                // the constant 6.
                if (response.raw().code == 200) {
                    postEvent.post(PaymentMethodDeletedEvent(requestBookingEvent, 6))
                } else {
                    postEvent.post(BookingFailure(requestBookingEvent, response, null))
                }
            }
            27 -> {
                val priceRequestEvent = payload as PaymentMethodHolder
                val postEvent = (owner as ApiEventSubscriber).bus
                if (response.raw().code == 200) {
                    // The restored event reuses the paymentMethod already held by the request, and
                    // the response body is never read for this kind.
                    postEvent.post(PaymentMethodRestoredEvent(priceRequestEvent, priceRequestEvent.paymentMethod))
                } else {
                    postEvent.post(PriceFailure(priceRequestEvent, response, null))
                }
            }
            else -> {
                val activatePromoCodeEvent = payload as ProductPaymentRequest
                val postEvent = (owner as ApiEventSubscriber).bus
                // This branch serves every kind number not listed above. A 200 posts
                // PaymentMethodEvent sticky with the nullable PaymentMethod body, and any other
                // status posts PaymentMethodLoadFailure sticky.
                if (response.raw().code == 200) {
                    val paymentMethod =
                        response.body() as PaymentMethod?
                    postEvent.postSticky(
                        PaymentMethodEvent(
                            activatePromoCodeEvent,
                            paymentMethod,
                        ),
                    )
                } else {
                    postEvent.postSticky(
                        PaymentMethodLoadFailure(
                            activatePromoCodeEvent,
                            response,
                            null,
                        ),
                    )
                }
            }
        }
    }
}
