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
import session.SessionManager2
import http.HttpStatusHelper
import okhttp3.ResponseBody
import app.fuel.api.c_2
import app.fuel.api.f_2
import app.fuel.api.q0_2
import sm.b_2
import java.io.IOException

/**
 * Shared network callback; [kind] selects which request it belongs to and
 * which events are posted for its failure or response.
 */
class ResponseCallback : f_2 {

    /**
     * Selects the branch in both callbacks; 0 to 27 have their own branches and any other value
     * falls into the last one, which casts payload to ProductPaymentRequest and owner to
     * ApiEventSubscriber.
     */
    val kind: Int
    /**
     * For kinds 9 to 14 this holds the request object and the handler sits in payload; for every
     * other kind it is the handler whose bus receives the events.
     */
    val owner: Any
    /**
     * Holds the request object for most kinds, but for kinds 9 to 14 it holds the
     * NotificationEventHandler; a mismatched pair fails with ClassCastException only when the
     * callback fires.
     */
    val payload: Any

    /**
     * Used for kinds whose owner is the handler and whose payload is the request; the caller must
     * pass the handler and request types the chosen kind casts to.
     */
    constructor(kind: Int, owner: Any, payload: Any) {
        this.kind = kind; this.owner = owner; this.payload = payload
    }

    /**
     * Stores the handler in payload and the request in owner, the swapped layout that kinds 9 to
     * 14 read back; using this form with another kind makes its casts fail.
     */
    constructor(handler: NotificationEventHandler, owner: Any, kind: Int) {
        this.kind = kind; payload = handler; this.owner = owner
    }

    /**
     * Every failure event carries the request, a null response and the throwable, so subscribers
     * can tell a transport failure from an HTTP error by which of the two is set.
     */
    override fun onFailure(call: c_2, throwable: Throwable) {
        when (kind) {
            28 -> {
                // Kinds 28 and 25 and the default post with bus.i, while most others post with
                // bus.f; the failure and response branches of one kind use the same method, so
                // keep them paired when editing.
                val paymentDraft = payload as PaymentDraft
                (owner as ApiEventSubscriber).bus.i(PaymentDraftFailure(paymentDraft, null, throwable))
            }
            0 -> {
                val noop = payload as NoopMarker
                (owner as OrderEventHandler).bus.f(RequestError34(noop, null, throwable))
            }
            1 -> {
                val order = payload as OrderFlow2
                (owner as OrderEventHandler).bus.f(RequestError35(order, null, throwable))
            }
            2 -> {
                val orderEvent = payload as OrderHolder
                (owner as OrderEventHandler).bus.i(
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
                val productsListEvent = payload as TextPairK
                (owner as OrderEventHandler).bus.f(ReminderFailure(productsListEvent, null, throwable))
            }
            4 -> {
                val paymentMethodsEvent = payload as PaymentFlow
                (owner as OrderEventHandler).bus.f(ExpiryFailure(paymentMethodsEvent, null, throwable))
            }
            5 -> {
                val productPaymentTypeEvent = payload as ProductFlow
                (owner as OrderEventHandler).bus.f(OrderFailure(productPaymentTypeEvent, null, throwable))
            }
            6 -> {
                val loadOrderEvent = payload as IdTextPair
                (owner as OrderEventHandler).bus.i(
                    RequestErrorWithCode(
                        requestEvent = loadOrderEvent,
                        responseEvent = null,
                        throwable = throwable,
                        subject = null,
                        0,
                    ),
                )
            }
            7 -> {
                val orderSync = payload as LongHolder
                (owner as OrderEventHandler).bus.i(SyncFailure(orderSync, null, throwable))
            }
            8 -> {
                val voucher = payload as LongValueHolder2
                (owner as OrderEventHandler).bus.i(
                    CallFailure11(
                        voucherEvent = voucher,
                        voucherResponseEvent = null,
                        throwable = throwable,
                        messageDetail = null,
                        0,
                    ),
                )
            }
            9 -> {
                // Kinds 9 to 14 read the request from owner and the bus from payload, matching the
                // second constructor.
                val preCheckoutEvent = owner as ParkingPreCheckoutRequest
                (payload as NotificationEventHandler).bus.f(
                    RequestError10(
                        requestEvent = preCheckoutEvent,
                        responseEvent = null,
                        throwable = throwable,
                    ),
                )
            }
            10 -> {
                val makeOrderEvent = owner as ParkingAccessOrderRequestWrapper
                (payload as NotificationEventHandler).bus.f(
                    ErrorEvent33(
                        requestEvent = makeOrderEvent,
                        responseEvent = null,
                        throwable = throwable,
                    ),
                )
            }
            11 -> {
                val parkingAccessOrderRequest = owner as LongHolderE
                (payload as NotificationEventHandler).bus.f(
                    RequestErrorQ(
                        requestEvent = parkingAccessOrderRequest,
                        responseEvent = null,
                        throwable = throwable,
                    ),
                )
            }
            12 -> {
                val historyRequestEvent = owner as LongHolderAlt
                (payload as NotificationEventHandler).bus.f(
                    ErrorEventFifth(
                        requestEvent = historyRequestEvent,
                        responseEvent = null,
                        throwable = throwable,
                    ),
                )
            }
            13 -> {
                val parkingAccessDashboardRequest = owner as EmptyHolderB
                (payload as NotificationEventHandler).bus.f(
                    ErrorEventTwentySecond(
                        requestEvent = parkingAccessDashboardRequest,
                        responseEvent = null,
                        throwable = throwable,
                    ),
                )
            }
            14 -> {
                val parkingAccessStatementRequest = owner as CountHolder
                (payload as NotificationEventHandler).bus.f(
                    ErrorEvent06(
                        requestEvent = parkingAccessStatementRequest,
                        responseEvent = null,
                        throwable = throwable,
                    ),
                )
            }
            15 -> {
                val businessCards = payload as BusinessCardBodyWrapper
                (owner as CheckoutHandler).bus.f(ErrorEvent34(businessCards, null, throwable))
            }
            16 -> {
                val orderRequest = payload as BusinessCardBodyHolder
                (owner as CheckoutHandler).bus.f(OrderFailure2(orderRequest, null, throwable))
            }
            17 -> {
                val receiptOrderEvent = payload as ParkingFlow
                (owner as CheckoutHandler).bus.f(RequestErrorAb(receiptOrderEvent, null, throwable))
            }
            18 -> {
                val parkingCheckoutRequestEvent = payload as ParkingCheckoutRequestHolder2
                (owner as CheckoutHandler).bus.f(
                    ErrorEventFifteenth(
                        requestEvent = parkingCheckoutRequestEvent,
                        responseEvent = null,
                        throwable = throwable,
                    ),
                )
            }
            19 -> {
                // Unlike every other kind, this failure event gets null where the throwable would
                // go, so the cause of the failure is not passed on.
                val parkingCheckoutRequest = payload as ParkingCheckoutRequestHolder
                (owner as CheckoutHandler).bus.f(
                    ParkingCheckoutFailure(
                        requestEvent = parkingCheckoutRequest,
                        responseEvent = null,
                        null,
                    ),
                )
            }
            20 -> {
                val voucherRequest = payload as ParkingOrderHolder
                (owner as CheckoutHandler).bus.f(ReceiptFailure(voucherRequest, null, throwable))
            }
            21 -> {
                val parkingCancelRequest = payload as LongHolderB
                (owner as CheckoutHandler).bus.f(
                    ErrorEventWithCode(
                        requestEvent = parkingCancelRequest,
                        responseEvent = null,
                        throwable = throwable,
                        subject = null,
                        0,
                    ),
                )
            }
            22 -> {
                val orderEvent = payload as BusinessCardRequest
                (owner as CheckoutHandler).bus.f(ItemsFailure(orderEvent, null, throwable))
            }
            23 -> {
                val parkingAccessOrderCreateRequest = payload as StringHolderCn
                (owner as CheckoutHandler).bus.f(RequestError24(parkingAccessOrderCreateRequest, null, throwable))
            }
            24 -> {
                val parkingAccessOrderCheckoutRequest = payload as StringHolderC
                (owner as CheckoutHandler).bus.f(RequestErrorH(parkingAccessOrderCheckoutRequest, null, throwable))
            }
            25 -> {
                val productDataFetchEvent = payload as ProductDataHolder
                (owner as ApiEventSubscriber).bus.i(
                    ErrorEvent07(
                        eventFetchProductData = productDataFetchEvent,
                        eventProductDataResponse = null,
                        throwable = throwable,
                        subject = null,
                        0,
                    ),
                )
            }
            26 -> {
                val requestBookingEvent = payload as VehicleIdState
                (owner as ApiEventSubscriber).bus.f(BookingFailure(requestBookingEvent, null, throwable))
            }
            27 -> {
                val priceRequestEvent = payload as PaymentMethodHolder
                (owner as ApiEventSubscriber).bus.f(PriceFailure(priceRequestEvent, null, throwable))
            }
            else -> {
                val activatePromoCodeEvent = payload as ProductPaymentRequest
                (owner as ApiEventSubscriber).bus.i(
                    CancelFailure2(
                        eventPaymentMethodRequest = activatePromoCodeEvent,
                        eventPaymentMethodResponse = null,
                        throwable = throwable,
                    ),
                )
            }
        }
    }

    /**
     * Dispatches on the same kind as onFailure; each branch posts exactly one event for a 200,
     * except where a parse step below can throw and nothing is posted.
     */
    override fun onResponse(call: c_2, response: q0_2) {
        when (kind) {
            28 -> {
                val paymentDraft = payload as PaymentDraft
                val postEvent = (owner as ApiEventSubscriber).bus
                // Only an exact 200 counts as success here; other 2xx codes go to the failure
                // event with the response attached.
                val httpResponse = response.a
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    val responseValue = response.b as PaymentMethod?
                    postEvent.i(PaymentDraftEvent(paymentDraft, responseValue))
                } else {
                    postEvent.i(PaymentDraftFailure(paymentDraft, response, null))
                }
            }
            0 -> {
                val noop = payload as NoopMarker
                val postEvent = (owner as OrderEventHandler).bus
                val httpResponse = response.a
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    val orderFundsAvailable =
                        response.b as OrderFundsAvailable?
                    postEvent.f(OrderFundsAvailableEvent(noop, orderFundsAvailable))
                } else {
                    postEvent.f(RequestError34(noop, response, null))
                }
            }
            1 -> {
                val orderEvent = payload as OrderFlow2
                val postEvent = (owner as OrderEventHandler).bus
                val httpResponse = response.a
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    // The order is stored in the session before the event is posted, so
                    // subscribers reading the session see it; a null body is stored as null.
                    val order = response.b as Order?
                    SessionManager2.storeOrder(order)
                    postEvent.f(OrderLoadedEvent(orderEvent, order))
                } else {
                    postEvent.f(RequestError35(orderEvent, response, null))
                }
            }
            2 -> {
                val orderEvent = payload as OrderHolder
                val postEvent = (owner as OrderEventHandler).bus
                val orderHandler = owner as OrderEventHandler
                // The processing flag is raised for every response code, not only for 200.
                SessionManager2.setProcessing(true)
                val respCode = response.a.code
                when (respCode) {
                    200 -> {
                        val order = response.b as Order?
                        if (order != null) {
                            // Funds are updated only when the body parsed to a non-null order; a
                            // 200 with an empty body leaves the stored funds unchanged.
                            SessionManager2.setFunds(order.userFunds)
                        }
                        postEvent.i(
                            OrderEvent5(
                                requestEvent = orderEvent,
                                responseEvent = order,
                            ),
                        )
                    }
                    406 -> {
                        postEvent.i(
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
                        postEvent.i(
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
                        postEvent.i(
                            OrderErrorEvent(
                                requestEvent = orderEvent,
                                responseEvent = response,
                                throwable = null,
                                messageDetail = "Problema com os créditos do distribuidor.",
                                0,
                            ),
                        )
                    }
                    // 422 and 451 show the same message; only 451 also clears the fingerprint.
                    422 -> {
                        postEvent.i(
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
                        postEvent.i(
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
                        if (orderEvent.fingerprint != null) {
                            // The null value with the key "KEY_FINGERPRINT_CODE_VALUE" removes the
                            // saved code, so the next attempt cannot reuse it.
                            AppUtils.saveFingerprintValue(orderHandler.app, null, "KEY_FINGERPRINT_CODE_VALUE")
                        }
                        postEvent.i(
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
                        postEvent.i(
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
                val productsListEvent = payload as TextPairK
                val postEvent = (owner as OrderEventHandler).bus
                val httpResponse = response.a
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    val productsList = response.b as ProductList?
                    postEvent.f(ProductListLoaded(productsListEvent, productsList))
                } else {
                    postEvent.f(ReminderFailure(productsListEvent, response, null))
                }
            }
            4 -> {
                val paymentMethodsEvent = payload as PaymentFlow
                val postEvent = (owner as OrderEventHandler).bus
                val httpResponse = response.a
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    val paymentMethods =
                        response.b as PaymentTypesResult?
                    postEvent.f(PaymentTypesEvent(paymentMethodsEvent, paymentMethods))
                } else {
                    postEvent.f(ExpiryFailure(paymentMethodsEvent, response, null))
                }
            }
            5 -> {
                val productPaymentTypeEvent = payload as ProductFlow
                val postEvent = (owner as OrderEventHandler).bus
                val httpResponse = response.a
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    val productPaymentType =
                        response.b as ProductAndPaymentTypeResult?
                    postEvent.f(ProductPaymentTypeEvent(productPaymentTypeEvent, productPaymentType))
                } else {
                    postEvent.f(OrderFailure(productPaymentTypeEvent, response, null))
                }
            }
            6 -> {
                val loadOrderEvent = payload as IdTextPair
                val postEvent = (owner as OrderEventHandler).bus
                val respCode = response.a.code
                when (respCode) {
                    200 -> {
                        val order = response.b as Order?
                        SessionManager2.storeOrder(order)
                        postEvent.i(
                            OrderEventB(
                                requestEvent = loadOrderEvent,
                                responseEvent = order,
                            ),
                        )
                    }
                    406 -> {
                        postEvent.i(
                            RequestErrorWithCode(
                                requestEvent = loadOrderEvent,
                                responseEvent = response,
                                throwable = null,
                                subject = "Ocorreu um erro ao gerar o boleto. Por favor tente novamente.",
                                0,
                            ),
                        )
                    }
                    else -> {
                        postEvent.i(
                            RequestErrorWithCode(
                                requestEvent = loadOrderEvent,
                                responseEvent = response,
                                throwable = null,
                                subject = null,
                                0,
                            ),
                        )
                    }
                }
            }
            7 -> {
                val orderSync = payload as LongHolder
                val postEvent = (owner as OrderEventHandler).bus
                val httpResponse = response.a
                val rawResponse = httpResponse.code
                if (rawResponse == 200) {
                    // A 200 body is not read; the event carries the request and the fixed value 6.
                    postEvent.i(
                        LongHolderEvent(
                            longHolder = orderSync,
                            value = 6,
                        ),
                    )
                } else {
                    postEvent.i(SyncFailure(orderSync, response, null))
                }
            }
            8 -> {
                val voucher = payload as LongValueHolder2
                val postEvent = (owner as OrderEventHandler).bus
                val respCode = response.a.code
                when (respCode) {
                    200 -> {
                        // Clearing the stored order may throw; the exception is passed to b_2 so
                        // the success event is still posted.
                        try {
                            SessionManager2.storeOrder(null)
                        } catch (e: Exception) {
                            b_2.a().b(e)
                        }
                        postEvent.i(
                            IntEventE(
                                longValue = voucher,
                                value = 6,
                            ),
                        )
                    }
                    417 -> {
                        postEvent.i(
                            CallFailure11(
                                voucherEvent = voucher,
                                voucherResponseEvent = response,
                                throwable = null,
                                messageDetail = "Este pagamento está sendo processado e não pode ser cancelado no momento. Por favor aguarde mais alguns instantes.",
                                0,
                            ),
                        )
                    }
                    else -> {
                        postEvent.i(
                            CallFailure11(
                                voucherEvent = voucher,
                                voucherResponseEvent = response,
                                throwable = null,
                                messageDetail = null,
                                0,
                            ),
                        )
                    }
                }
            }
            9 -> {
                val preCheckoutEvent = owner as ParkingPreCheckoutRequest
                val postEvent = (payload as NotificationEventHandler).bus
                // Kinds 9 to 14 get the status from HttpStatusHelper with the call and response,
                // not from response.a.code directly.
                if (HttpStatusHelper.statusOf(call, response) == 200) {
                    val responseVal = response.b as ParkingAccessPreCheckout?
                    postEvent.f(ParkingAccessPreCheckoutEvent(preCheckoutEvent, responseVal))
                } else {
                    postEvent.f(RequestError10(preCheckoutEvent, response, null))
                }
            }
            10 -> {
                val makeOrderEvent = owner as ParkingAccessOrderRequestWrapper
                val postEvent = (payload as NotificationEventHandler).bus
                if (HttpStatusHelper.statusOf(call, response) == 200) {
                    val parkingAccessOrder =
                        response.b as ParkingAccessOrder?
                    postEvent.f(ParkingAccessOrderEvent(makeOrderEvent, parkingAccessOrder))
                } else {
                    postEvent.f(ErrorEvent33(makeOrderEvent, response, null))
                }
            }
            11 -> {
                val parkingAccessOrderRequest = owner as LongHolderE
                val postEvent = (payload as NotificationEventHandler).bus
                if (HttpStatusHelper.statusOf(call, response) == 200) {
                    val parkingAccessOrder =
                        response.b as ParkingAccessOrder?
                    postEvent.f(ParkingAccessOrderLoaded(parkingAccessOrderRequest, parkingAccessOrder))
                } else {
                    postEvent.f(RequestErrorQ(parkingAccessOrderRequest, response, null))
                }
            }
            12 -> {
                val historyRequestEvent = owner as LongHolderAlt
                val postEvent = (payload as NotificationEventHandler).bus
                if (HttpStatusHelper.statusOf(call, response) == 200) {
                    postEvent.f(HistoryLoad(historyRequestEvent, 6))
                } else {
                    postEvent.f(ErrorEventFifth(historyRequestEvent, response, null))
                }
            }
            13 -> {
                val parkingAccessDashboardRequest = owner as EmptyHolderB
                val postEvent = (payload as NotificationEventHandler).bus
                if (HttpStatusHelper.statusOf(call, response) == 200) {
                    val parkingAccessDashboard =
                        response.b as ParkingAccessDashboard?
                    postEvent.f(ParkingAccessDashboardLoaded(parkingAccessDashboardRequest, parkingAccessDashboard))
                } else {
                    postEvent.f(ErrorEventTwentySecond(parkingAccessDashboardRequest, response, null))
                }
            }
            14 -> {
                val parkingAccessStatementRequest = owner as CountHolder
                val postEvent = (payload as NotificationEventHandler).bus
                if (HttpStatusHelper.statusOf(call, response) == 200) {
                    val parkingAccessStatement =
                        response.b as ParkingAccessStatement?
                    postEvent.f(
                        ParkingAccessStatementLoadedEvent(
                            parkingAccessStatementRequest, parkingAccessStatement))
                } else {
                    postEvent.f(ErrorEvent06(parkingAccessStatementRequest, response, null))
                }
            }
            15 -> {
                val businessCards = payload as BusinessCardBodyWrapper
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    val businessCardsLoaded = response.b as List<*>?
                    postEvent.f(ReceiptListEvent(businessCards, businessCardsLoaded))
                } else {
                    postEvent.f(ErrorEvent34(businessCards, response, null))
                }
            }
            16 -> {
                val orderRequest = payload as BusinessCardBodyHolder
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    val transactionsLoaded = response.b as List<*>?
                    postEvent.f(ItemListEventEighth(orderRequest, transactionsLoaded))
                } else {
                    postEvent.f(OrderFailure2(orderRequest, response, null))
                }
            }
            17 -> {
                val receiptOrderEvent = payload as ParkingFlow
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    val parkingOrder =
                        response.b as ParkingOrder?
                    postEvent.f(ParkingOrderEvent3(receiptOrderEvent, parkingOrder))
                } else {
                    postEvent.f(RequestErrorAb(receiptOrderEvent, response, null))
                }
            }
            18 -> {
                val parkingCheckoutRequestEvent = payload as ParkingCheckoutRequestHolder2
                val checkoutHandler = owner as CheckoutHandler
                val orderLookup = checkoutHandler.orderLookup
                val postEvent = checkoutHandler.bus
                // The body is kept raw and parsed per code, because 200 returns a checkout while
                // 202 and 203 return a parking order.
                val checkoutResponse = response.b as ResponseBody?
                when (response.a.code) {
                    200 -> {
                        try {
                            val parkingCheckout = if (checkoutResponse != null) {
                                checkoutHandler.checkoutLookup.g(checkoutResponse) as ParkingCheckout?
                            } else {
                                null
                            }
                            postEvent.f(ParkingCheckoutLoadedEvent(parkingCheckoutRequestEvent, parkingCheckout))
                        } catch (ignored: IOException) {
                        }
                    }
                    // For 404 the error body in response.c is parsed, not the success body.
                    404 -> {
                        try {
                            val errorBody = response.c
                            val parkingCheckoutError = if (errorBody != null) {
                                checkoutHandler.checkoutErrorLookup.g(errorBody) as ParkingCheckoutError?
                            } else {
                                null
                            }
                            postEvent.f(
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
                                orderLookup.g(checkoutResponse) as ParkingOrder?
                            } else {
                                null
                            }
                            postEvent.f(ParkingOrderLoadedEvent(parkingCheckoutRequestEvent, parkingOrder))
                        } catch (ignored: IOException) {
                        }
                    }
                    // 202 and 203 parse the same body but post different event types, so
                    // subscribers can tell the two codes apart.
                    203 -> {
                        try {
                            val parkingOrder = if (checkoutResponse != null) {
                                orderLookup.g(checkoutResponse) as ParkingOrder?
                            } else {
                                null
                            }
                            postEvent.f(ParkingOrderEvent(parkingCheckoutRequestEvent, parkingOrder))
                        } catch (ignored: IOException) {
                        }
                    }
                    else -> {
                        postEvent.f(ErrorEventFifteenth(parkingCheckoutRequestEvent, response, null))
                    }
                }
            }
            19 -> {
                val parkingCheckoutRequest = payload as ParkingCheckoutRequestHolder
                val checkoutHandler = owner as CheckoutHandler
                val checkoutErrorLookup = checkoutHandler.checkoutErrorLookup
                val postEvent = checkoutHandler.bus
                val okResponse = response.a
                val errorBody = response.c
                // Kind 19 has no 200 branch; a 200 goes to the else path and is reported as a
                // failed checkout.
                when (okResponse.code) {
                    202 -> {
                        try {
                            val responseBody = response.b
                            val parkingOrder = if (responseBody != null) {
                                checkoutHandler.orderLookup.g(responseBody as ResponseBody) as ParkingOrder?
                            } else {
                                null
                            }
                            postEvent.f(ParkingOrderUpdateEvent(parkingCheckoutRequest, parkingOrder))
                        } catch (ignored: IOException) {
                        }
                    }
                    // A 402 carries a checkout in the error body, which is parsed with the same
                    // lookup that kind 18 uses for its 200 body.
                    402 -> {
                        try {
                            val checkout = if (errorBody != null) {
                                checkoutHandler.checkoutLookup.g(errorBody) as ParkingCheckout?
                            } else {
                                null
                            }
                            postEvent.f(ParkingCheckoutEvent(parkingCheckoutRequest, checkout))
                        } catch (ignored: IOException) {
                        }
                    }
                    404 -> {
                        try {
                            val checkoutError = if (errorBody != null) {
                                checkoutErrorLookup.g(errorBody) as ParkingCheckoutError?
                            } else {
                                null
                            }
                            postEvent.f(ParkingCheckoutFailed(parkingCheckoutRequest, checkoutError))
                        } catch (ignored: IOException) {
                        }
                    }
                    else -> {
                        // Unlike the other branches, an IOException here is rethrown as a
                        // RuntimeException out of onResponse instead of being ignored.
                        val checkoutError = try {
                            if (errorBody != null) {
                                checkoutErrorLookup.g(errorBody) as ParkingCheckoutError?
                            } else {
                                null
                            }
                        } catch (e: IOException) {
                            throw RuntimeException(e)
                        }
                        postEvent.f(ParkingCheckoutFailed(parkingCheckoutRequest, checkoutError))
                    }
                }
            }
            20 -> {
                val voucherRequest = payload as ParkingOrderHolder
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    val parkingOrder =
                        response.b as ParkingOrder?
                    postEvent.f(ParkingOrderEvent2(voucherRequest, parkingOrder))
                } else {
                    postEvent.f(ReceiptFailure(voucherRequest, response, null))
                }
            }
            21 -> {
                val parkingCancelRequest = payload as LongHolderB
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    postEvent.i(EmptyAckEvent(parkingCancelRequest, 6))
                } else {
                    postEvent.i(
                        ErrorEventWithCode(
                            requestEvent = parkingCancelRequest,
                            responseEvent = response,
                            throwable = null,
                            subject = null,
                            0,
                        ),
                    )
                }
            }
            22 -> {
                val orderEvent = payload as BusinessCardRequest
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    val orderList =
                        response.b as List<*>?
                    postEvent.f(ItemsLoadedEvent(orderEvent, orderList))
                } else {
                    postEvent.f(ItemsFailure(orderEvent, response, null))
                }
            }
            23 -> {
                val parkingAccessOrderCreateRequest = payload as StringHolderCn
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    val businessCard =
                        response.b as BusinessCard?
                    postEvent.f(BusinessCardEvent(parkingAccessOrderCreateRequest, businessCard))
                } else {
                    postEvent.f(RequestError24(parkingAccessOrderCreateRequest, response, null))
                }
            }
            24 -> {
                val parkingAccessOrderCheckoutRequest = payload as StringHolderC
                val postEvent = (owner as CheckoutHandler).bus
                if (response.a.code == 200) {
                    val orderList =
                        response.b as List<*>?
                    postEvent.f(ItemListEvent(parkingAccessOrderCheckoutRequest, orderList))
                } else {
                    postEvent.f(RequestErrorH(parkingAccessOrderCheckoutRequest, response, null))
                }
            }
            25 -> {
                val productDataFetchEvent = payload as ProductDataHolder
                val postEvent = (owner as ApiEventSubscriber).bus
                val respCode = response.a.code
                when (respCode) {
                    // 409 means the payment data is already registered and gets its own message;
                    // any other non-200 code posts the error with no message.
                    409 -> {
                        postEvent.i(
                            ErrorEvent07(
                                eventFetchProductData = productDataFetchEvent,
                                eventProductDataResponse = response,
                                throwable = null,
                                subject = "Já existe um meio de pagamento cadastrado com esses dados.",
                                0,
                            ),
                        )
                    }
                    200 -> {
                        val paymentMethod =
                            response.b as PaymentMethod?
                        postEvent.i(PaymentChoiceEvent(productDataFetchEvent, paymentMethod))
                    }
                    else -> {
                        postEvent.i(
                            ErrorEvent07(
                                eventFetchProductData = productDataFetchEvent,
                                eventProductDataResponse = response,
                                throwable = null,
                                subject = null,
                                0,
                            ),
                        )
                    }
                }
            }
            26 -> {
                val requestBookingEvent = payload as VehicleIdState
                val postEvent = (owner as ApiEventSubscriber).bus
                if (response.a.code == 200) {
                    postEvent.f(ActionEvent5(requestBookingEvent, 6))
                } else {
                    postEvent.f(BookingFailure(requestBookingEvent, response, null))
                }
            }
            27 -> {
                val priceRequestEvent = payload as PaymentMethodHolder
                val postEvent = (owner as ApiEventSubscriber).bus
                if (response.a.code == 200) {
                    // The success event reuses the payment method from the request; the response
                    // body is never read.
                    postEvent.f(PaymentMethodEvent2(priceRequestEvent, priceRequestEvent.paymentMethod))
                } else {
                    postEvent.f(PriceFailure(priceRequestEvent, response, null))
                }
            }
            else -> {
                val activatePromoCodeEvent = payload as ProductPaymentRequest
                val postEvent = (owner as ApiEventSubscriber).bus
                if (response.a.code == 200) {
                    val paymentMethod =
                        response.b as PaymentMethod?
                    postEvent.i(
                        PaymentMethodEvent(
                            eventPaymentMethodRequest = activatePromoCodeEvent,
                            eventPaymentMethodResponse = paymentMethod,
                        ),
                    )
                } else {
                    postEvent.i(
                        CancelFailure2(
                            eventPaymentMethodRequest = activatePromoCodeEvent,
                            eventPaymentMethodResponse = response,
                            throwable = null,
                        ),
                    )
                }
            }
        }
    }
}
