package app.events

import app.fuel.api.c_2
import app.fuel.api.f_2
import app.fuel.api.l_2
import app.fuel.api.q0_2
import api.ApiClient
import network.HttpStatusHelper
import br.com.dormerix.zonaazul.model.Benefits
import br.com.dormerix.zonaazul.model.CCBTerms
import br.com.dormerix.zonaazul.model.CRLVDetail
import br.com.dormerix.zonaazul.model.CheckPrice
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PagedResult
import br.com.dormerix.zonaazul.model.PaymentChallenge
import br.com.dormerix.zonaazul.model.PaymentFingerprint
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.RequiredDocuments
import br.com.dormerix.zonaazul.model.UploadImage
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.VehicleDebits
import java.io.IOException
import okhttp3.ResponseBody

// Callback shared by many API calls; [kind] selects which request it belongs to
// and which success or error event is posted on the owner's bus.
class ResponseCallback2(
    val kind: Int,
    val holder: Any,
    val payload: Any,
) : f_2 {
    // Same as the primary constructor, with the two objects given in the opposite order.
    constructor(kind: Int, payload: Any, @Suppress("UNUSED_PARAMETER") tag: Boolean, holder: Any)
        : this(kind, holder, payload)

    /**
     * The roles of the two stored objects depend on the kind. For kind 0 and kinds 16 and above,
     * holder owns the bus and payload is the request. For kinds 1 to 15 it is the other way round.
     * A kind given the wrong pair fails with ClassCastException at the first cast, before anything
     * is posted.
     */
    override fun onResponse(call: c_2, result: q0_2) {
        // Every kind not listed, including negative values and anything above 28, falls through to
        // the vehicle-debits branch at the end. So its casts apply to any unknown kind.
        when (kind) {
    0 -> {
                val order = payload as ValueTriple
                val bus = (holder as ApiEventSubscriber).bus
                val response = result.a
                // Only an exact 200 counts as success here. Any other code, including other 2xx
                // codes, posts ErrorEvent35 with the whole result and no throwable.
                when (response.code()) {
                    200 -> {
                        val paymentMethod = result.b as PaymentMethod?
                        bus.post(PaymentMethodSelectedEvent(order, paymentMethod))
                    }
                    else -> bus.post(ErrorEvent35(order, result, null))
                }
            }
    1 -> {
                val orderBody = holder as TransactionInfo
                val bus = (payload as RequestEventHandler).bus
                // From here to kind 15 the status comes from HttpStatusHelper.statusOf(call,
                // result), not from result.a.code(). A code that the helper maps differently
                // changes which event is posted.
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    // The body is cast as nullable, so a 200 with no body still posts the success
                    // event with null.
                    val paymentMethod = result.b as Order?
                    bus.post(OrderUpdateEvent(orderBody, paymentMethod))
                } else {
                    bus.post(RequestErrorI(orderBody, result, null))
                }
            }
    2 -> {
                val posInfo = holder as TimedStringHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    bus.post(EventI(posInfo, 6))
                } else {
                    bus.post(ErrorEventSixth(posInfo, result, null))
                }
            }
    3 -> {
                val requestBody = holder as EmptyMarker2
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    val gateway = result.b as PagedResult?
                    bus.publish(PagedResultEvent(requestBody, gateway))
                } else {
                    bus.publish(CallFailure12(requestBody, result, null))
                }
            }
    4 -> {
                val receiptRequest = holder as NameIdPair
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    val customerId = result.b as HistoryReceipt?
                    bus.publish(HistoryReceiptEvent(receiptRequest, customerId))
                } else {
                    bus.publish(RequestError11(receiptRequest, result, null))
                }
            }
    5 -> {
                val customerReq = holder as ChargebackRequestHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    val authToken = result.b as Order?
                    bus.publish(OrderCheckoutEvent(customerReq, authToken))
                } else {
                    bus.publish(RequestError36(customerReq, result, null))
                }
            }
    6 -> {
                val orderById = holder as LongValueHolder5
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    val order = result.b as Order?
                    bus.publish(PaidOrderEvent(orderById, order))
                } else {
                    bus.publish(ErrorEvent21(orderById, result, null))
                }
            }
    7 -> {
                val bodyRequest = holder as LongHolderB2
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    bus.publish(CloseEvent(bodyRequest, 6))
                } else {
                    bus.publish(ErrorEventTwentyThird(bodyRequest, result, null))
                }
            }
    8 -> {
                val balanceRequest = holder as LongValueHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    bus.publish(IntEvent(balanceRequest, 6))
                } else {
                    bus.publish(ErrorEventSixteenth(balanceRequest, result, null))
                }
            }
    9 -> {
                val requestBody = holder as FingerprintRequest
                val bus = (payload as RequestEventHandler).bus
                val statusCode = HttpStatusHelper.statusOf(call, result)
                // Both 200 and 204 count as success. The last argument tells subscribers which one
                // arrived: true only for a raw 204, where the body is usually null.
                if (statusCode == 200 || statusCode == 204) {
                    val data = result.b as PaymentFingerprint?
                    bus.publish(FingerprintEvent(requestBody, data, result.a.code() == 204))
                } else {
                    bus.publish(ReportFailure(requestBody, result, null))
                }
            }
    10 -> {
                val fingerprintRequestBody = holder as PaymentFingerprintRequest
                val bus = (payload as RequestEventHandler).bus
                val code = HttpStatusHelper.statusOf(call, result)
                // Every non-200 status ends in RequestErrorAc, and a 406 takes the same path. Only
                // a 200 produces OrderEvent4.
                if (code != 200) {
                    if (code != 406) {
                        bus.publish(RequestErrorAc(fingerprintRequestBody, result, null))
                    } else {
                        bus.publish(RequestErrorAc(fingerprintRequestBody, result, null))
                    }
                } else {
                    val order = result.b as Order?
                    bus.publish(OrderEvent4(fingerprintRequestBody, order))
                }
            }
    11 -> {
                val idRequest = holder as IdTextHolder
                val bus = (payload as RequestEventHandler).bus
                val statusCode = HttpStatusHelper.statusOf(call, result)
                if (statusCode == 200 || statusCode == 204) {
                    val data = result.b as PaymentChallenge?
                    bus.publish(PaymentChallengeEvent(idRequest, data, result.a.code() == 204))
                } else {
                    bus.publish(PaymentFailure2(idRequest, result, null))
                }
            }
    12 -> {
                val paymentIdRequest = holder as RegularizationSource
                val bus = (payload as PaymentEventHandler2).bus
                val code = HttpStatusHelper.statusOf(call, result)
                if (code != 200) {
                    // A 402 is not a failure for this request. Its error body is decoded as a
                    // Regularization and posted as the success event. Every other non-200 code
                    // posts BranchFailure.
                    if (code != 402) {
                        bus.post(BranchFailure(paymentIdRequest, result, null))
                    } else {
                        // A 402 carries the Regularization in the error body.
                        val regularization = ApiClient.createRetrofit().b(Regularization::class.java, null, null)
                        // When result.c is null, data is null and RegularizationEvent is still
                        // posted, carrying null.
                        val data = try {
                            val errorBody = result.c
                            errorBody?.let { (regularization as l_2<*>).g(it) }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // On a read error the failure event is posted and the method returns
                            // at once. This keeps the RegularizationEvent below from also firing
                            // for the same response.
                            bus.post(BranchFailure(paymentIdRequest, result, null))
                            return
                        }
                        // The converter result is untyped, so it is cast here. A body that decodes
                        // to another type throws ClassCastException instead of posting.
                        bus.publish(RegularizationEvent(paymentIdRequest, data as Regularization?))
                    }
                } else {
                    // On 200 the Regularization comes from the normal success body, so both the
                    // 200 and 402 paths feed the same event type.
                    val regularization = result.b as Regularization?
                    bus.publish(RegularizationEvent(paymentIdRequest, regularization))
                }
            }
    13 -> {
                val regularizationById = holder as RegularizationRequest
                val bus = (payload as PaymentEventHandler2).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    val order = result.b as Order?
                    bus.publish(OrderStatusEvent(regularizationById, order))
                } else {
                    // Success in kinds 13 to 15 goes through bus.publish, but their errors go
                    // through bus.post. Each event keeps the call its subscribers rely on.
                    bus.post(RequestError12(regularizationById, result, null))
                }
            }
    14 -> {
                val idRequest = holder as OrderSource
                val bus = (payload as PaymentEventHandler2).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    val order = result.b as Order?
                    bus.publish(OrderEvent2(idRequest, order))
                } else {
                    bus.post(LoginFailure2(idRequest, result, null))
                }
            }
    15 -> {
                val vehicle = holder as TimestampHolder3
                val bus = (payload as PaymentEventHandler2).bus
                if (HttpStatusHelper.statusOf(call, result) == 200) {
                    bus.publish(ActionEvent6(vehicle, 6))
                } else {
                    bus.post(ErrorEvent22(vehicle, result, null))
                }
            }
    16 -> {
                // From kind 16 on, payload is the request and holder owns the bus. The status is
                // also read straight from result.a.code().
                val requestBody = payload as RedeemCodeHolder
                val bus = (holder as ReceiptSubscriber).bus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(TokenFailure(requestBody, result, null))
                } else {
                    // The raw ResponseBody is passed on as is. Whoever receives the event is left
                    // to read and close it.
                    val gateway = result.b as ResponseBody?
                    bus.publish(RedeemBodyEvent(requestBody, gateway))
                }
            }
    17 -> {
                val authToken = payload as SocialLoginBodyHolder
                val bus = (holder as OrderLookupHandler).eventBus
                val response = result.a
                // Status 411 and 426 each get their own error event, so the screen can react to
                // them apart from other failures. Any other non-200 code posts ErrorEventSeventh.
                when (response.code()) {
                    200 -> {
                        val user = result.b as User?
                        bus.publish(UserEvent3(authToken, user))
                    }
                    411 -> bus.publish(RequestErrorJ(authToken, result, null))
                    426 -> bus.publish(RequestErrorR(authToken, result, null))
                    else -> bus.publish(ErrorEventSeventh(authToken, result, null))
                }
            }
    18 -> {
                val vehicleRequest = payload as LongStringPair
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(RequestErrorT(vehicleRequest, result, null))
                } else {
                    bus.publish(IntEventF(vehicleRequest, 6))
                }
            }
    19 -> {
                val vehicleBody = payload as VehicleDebitRequestHolderAlt
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(ErrorEventEighth(vehicleBody, result, null))
                } else {
                    val data = result.b as CRLVDetail?
                    bus.publish(CrlvDetailLoaded(vehicleBody, data))
                }
            }
    20 -> {
                val detailRequest = payload as VehicleDebitHolder2
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(ErrorEventTwentyFourth(detailRequest, result, null))
                } else {
                    val gateway = result.b as ResponseBody?
                    bus.publish(ResponseBodyReceived(detailRequest, gateway))
                }
            }
    21 -> {
                val uploadId = payload as VehicleDebitRequestHolder
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(VehicleDebitFailure(uploadId, result, null))
                } else {
                    val data = result.b as UploadImage?
                    bus.publish(ImageUploadEvent(uploadId, data))
                }
            }
    22 -> {
                val shareRequest = payload as VehicleDebitRequestBox
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(RequestError25(shareRequest, result, null))
                } else {
                    bus.publish(StatusLoad(shareRequest, 6))
                }
            }
    23 -> {
                val vehicleIds = payload as VoidMarker
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(ContractFailure(vehicleIds, result, null))
                } else {
                    val data = result.b as CCBTerms?
                    bus.publish(CcbTermsEvent(vehicleIds, data))
                }
            }
    24 -> {
                val previewRequest = payload as CcbPreviewHolder
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(RequestError37(previewRequest, result, null))
                } else {
                    val gateway = result.b as ResponseBody?
                    bus.publish(ResponseBodyEvent(previewRequest, gateway))
                }
            }
    25 -> {
                val licensePlate = payload as TicketsRequestHolder2
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                val responseCode = response.code()
                // As in kinds 9 and 11, 204 counts as success, and the boolean marks it. It is
                // true for 204 and false for 200.
                if (responseCode == 200 || responseCode == 204) {
                    val data = result.b as RequiredDocuments?
                    bus.publish(RequiredDocumentsEvent(licensePlate, data, response.code() == 204))
                } else {
                    bus.publish(ErrorEvent23(licensePlate, result, null))
                }
            }
    26 -> {
                val vehicle = payload as EmptyHolderE
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(RequestErrorS(vehicle, result, null))
                } else {
                    val data = result.b as CheckPrice?
                    bus.publish(PriceCheckEvent(vehicle, data))
                }
            }
    27 -> {
                val customerId = payload as StringHolder
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(StringHolderFailure(customerId, result, null))
                } else {
                    val data = result.b as Benefits?
                    bus.publish(BenefitsEvent(customerId, data))
                }
            }
    28 -> {
                val vehicle = payload as TicketsRequestHolder1
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                if (response.code() != 200) {
                    bus.publish(CallFailure13(vehicle, result, null))
                } else {
                    // The list is cast without checking its element type. Elements are only
                    // checked when a subscriber reads them.
                    val list = (result.b as List<*>?)
                    bus.publish(ItemsEvent(vehicle, list))
                }
            }
    else -> {
                val status = payload as VehicleDebitsRequestHolder
                val bus = (holder as EventRouter2).eventBus
                val response = result.a
                val statusCode = response.code()
                // This branch accepts 202 as well as 200. The flag is true only for 202, telling
                // subscribers the debits answer was accepted and not yet final.
                if (statusCode == 200 || statusCode == 202) {
                    val data = result.b as VehicleDebits?
                    bus.publish(VehicleDebitsEvent(status, data, response.code() == 202))
                } else {
                    bus.publish(VehicleDebitsFailure(status, result, null))
                }
            }
}
    }

    /**
     * This mirrors onResponse kind by kind with the same casts and the same error events. It
     * passes a null result and the throwable instead, so one error event type covers both HTTP
     * errors and transport failures.
     */
    override fun onFailure(call: c_2, throwable: Throwable) {
        when (kind) {
    // Transport failures for 17 always go to ErrorEventSeventh, never to the 411 or 426 events,
    // which need a status code.
    0 -> (holder as ApiEventSubscriber).bus.post(ErrorEvent35(payload as ValueTriple, null, throwable))
    1 -> (payload as RequestEventHandler).bus.post(RequestErrorI(holder as TransactionInfo, null, throwable))
    2 -> (payload as RequestEventHandler).bus.post(ErrorEventSixth(holder as TimedStringHolder, null, throwable))
    3 -> (payload as RequestEventHandler).bus.publish(CallFailure12(holder as EmptyMarker2, null, throwable))
    4 -> (payload as RequestEventHandler).bus.publish(RequestError11(holder as NameIdPair, null, throwable))
    5 -> (payload as RequestEventHandler).bus.publish(RequestError36(holder as ChargebackRequestHolder, null, throwable))
    6 -> (payload as RequestEventHandler).bus.publish(ErrorEvent21(holder as LongValueHolder5, null, throwable))
    7 -> (payload as RequestEventHandler).bus.publish(ErrorEventTwentyThird(holder as LongHolderB2, null, throwable))
    8 -> (payload as RequestEventHandler).bus.publish(ErrorEventSixteenth(holder as LongValueHolder, null, throwable))
    9 -> (payload as RequestEventHandler).bus.publish(ReportFailure(holder as FingerprintRequest, null, throwable))
    10 -> (payload as RequestEventHandler).bus.publish(RequestErrorAc(holder as PaymentFingerprintRequest, null, throwable))
    11 -> (payload as RequestEventHandler).bus.publish(PaymentFailure2(holder as IdTextHolder, null, throwable))
    12 -> (payload as PaymentEventHandler2).bus.post(BranchFailure(holder as RegularizationSource, null, throwable))
    13 -> (payload as PaymentEventHandler2).bus.post(RequestError12(holder as RegularizationRequest, null, throwable))
    14 -> (payload as PaymentEventHandler2).bus.post(LoginFailure2(holder as OrderSource, null, throwable))
    15 -> (payload as PaymentEventHandler2).bus.post(ErrorEvent22(holder as TimestampHolder3, null, throwable))
    16 -> (holder as ReceiptSubscriber).bus.publish(TokenFailure(payload as RedeemCodeHolder, null, throwable))
    17 -> (holder as OrderLookupHandler).eventBus.publish(ErrorEventSeventh(payload as SocialLoginBodyHolder, null, throwable))
    18 -> (holder as EventRouter2).eventBus.publish(RequestErrorT(payload as LongStringPair, null, throwable))
    19 -> (holder as EventRouter2).eventBus.publish(ErrorEventEighth(payload as VehicleDebitRequestHolderAlt, null, throwable))
    20 -> (holder as EventRouter2).eventBus.publish(ErrorEventTwentyFourth(payload as VehicleDebitHolder2, null, throwable))
    21 -> (holder as EventRouter2).eventBus.publish(VehicleDebitFailure(payload as VehicleDebitRequestHolder, null, throwable))
    22 -> (holder as EventRouter2).eventBus.publish(RequestError25(payload as VehicleDebitRequestBox, null, throwable))
    23 -> (holder as EventRouter2).eventBus.publish(ContractFailure(payload as VoidMarker, null, throwable))
    24 -> (holder as EventRouter2).eventBus.publish(RequestError37(payload as CcbPreviewHolder, null, throwable))
    25 -> (holder as EventRouter2).eventBus.publish(ErrorEvent23(payload as TicketsRequestHolder2, null, throwable))
    26 -> (holder as EventRouter2).eventBus.publish(RequestErrorS(payload as EmptyHolderE, null, throwable))
    27 -> (holder as EventRouter2).eventBus.publish(StringHolderFailure(payload as StringHolder, null, throwable))
    28 -> (holder as EventRouter2).eventBus.publish(CallFailure13(payload as TicketsRequestHolder1, null, throwable))
    else -> (holder as EventRouter2).eventBus.publish(VehicleDebitsFailure(payload as VehicleDebitsRequestHolder, null, throwable))
}
    }
}
