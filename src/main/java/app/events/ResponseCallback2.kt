/*
 * Turns each Retrofit response or transport failure into exactly one event on an event bus. The
 * integer kind, fixed at construction, picks the request type, the bus owner and the pair of
 * success and failure events. Because holder and payload are untyped, each kind casts them to its
 * own classes. For kinds 0 and 16 and up, holder owns the bus and payload is the request; for
 * kinds 1 to 15 the roles are swapped. onResponse and onFailure post the same failure event for a
 * kind, so subscribers tell an HTTP error from a transport error by whether the Response or the
 * throwable is set.
 */
package app.events

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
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
class ResponseCallback2<T>(
    val kind: Int,
    val holder: Any,
    val payload: Any,
) : Callback<T> {
    // Same as the primary constructor, with the two objects given in the opposite order.
    constructor(kind: Int, payload: Any, @Suppress("UNUSED_PARAMETER") tag: Boolean, holder: Any)
        : this(kind, holder, payload)

    /**
     * Retrofit calls this for every HTTP response, error statuses included. Checked branch by
     * branch, each path posts exactly one event, either a success event or that kind's failure
     * event. If holder or payload does not have the class a kind expects, the Kotlin as cast
     * throws ClassCastException inside the callback and nothing is posted.
     */
    override fun onResponse(call: Call<T>, result: Response<T>) {
        // Any kind outside 0 to 28, negative values included, falls to the else branch and is
        // handled as the vehicle debits request.
        when (kind) {
    0 -> {
                // For kind 0 the request is the payload and the bus comes from holder, the same
                // layout as kinds 16 and up.
                val order = payload as ValueTriple
                val bus = (holder as ApiEventSubscriber).bus
                // result.raw() is the underlying OkHttp response, so the code tested below is the
                // literal HTTP status and not a value mapped by HttpStatusHelper.
                val response = result.raw()
                // Only an exact 200 counts as success here. Any other code, including other 2xx
                // codes, posts BalancePaymentMethodFailure with the whole result and no throwable.
                when (response.code) {
                    200 -> {
                        // The cast targets a nullable type, so an empty 200 body reaches
                        // PaymentMethodSelectedEvent as null instead of throwing.
                        val paymentMethod = result.body() as PaymentMethod?
                        bus.post(PaymentMethodSelectedEvent(order, paymentMethod))
                    }
                    else -> bus.post(BalancePaymentMethodFailure(order, result, null))
                }
            }
    1 -> {
                // Here holder is the request object and payload is the handler that owns the bus,
                // the reverse of kind 0. onFailure uses the same roles for kinds 1 to 15.
                val orderBody = holder as TransactionInfo
                val bus = (payload as RequestEventHandler).bus
                // From here to kind 15 the status comes from HttpStatusHelper.statusCode(call,
                // result), not from result.raw().code(). A code that the helper maps differently
                // changes which event is posted.
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // The body is cast to Order even though the local is named paymentMethod. A
                    // null body still posts OrderUpdateEvent, carrying null.
                    val paymentMethod = result.body() as Order?
                    bus.post(OrderUpdateEvent(orderBody, paymentMethod))
                } else {
                    // The failure event keeps the whole Response, so subscribers can read its
                    // status and error body; the throwable slot stays null.
                    bus.post(PaymentChallengeResultFailure(orderBody, result, null))
                }
            }
    2 -> {
                val posInfo = holder as TimedStringHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // This success event carries the fixed value 6 instead of a body, and the
                    // response body is never read. Kinds 7, 8, 15, 18 and 22 follow the same
                    // pattern.
                    bus.post(Payment3dsCancelledEvent(posInfo, 6))
                } else {
                    bus.post(Payment3dsCancelFailure(posInfo, result, null))
                }
            }
    3 -> {
                val requestBody = holder as ChargebackListRequest
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // PagedResult is cast with a star projection, so the element type is not
                    // checked here; a mismatch only shows up where a subscriber reads the items.
                    val gateway = result.body() as PagedResult<*>?
                    bus.post(PagedResultEvent(requestBody, gateway))
                } else {
                    bus.post(ChargebackListFailure(requestBody, result, null))
                }
            }
    4 -> {
                val receiptRequest = holder as NameIdPair
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // The body is cast to HistoryReceipt and stored under the name customerId, as
                    // in the code.
                    val customerId = result.body() as HistoryReceipt?
                    bus.post(HistoryReceiptEvent(receiptRequest, customerId))
                } else {
                    bus.post(ChargebackReceiptFailure(receiptRequest, result, null))
                }
            }
    5 -> {
                val customerReq = holder as ChargebackRequestHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // The body is cast to Order even though the local is named authToken.
                    val authToken = result.body() as Order?
                    bus.post(OrderCheckoutEvent(customerReq, authToken))
                } else {
                    bus.post(ChargebackOrderCreateFailure(customerReq, result, null))
                }
            }
    6 -> {
                val orderById = holder as ChargebackOrderHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // On a 200 the order body, possibly null, goes to PaidOrderEvent together with
                    // the request holder it was loaded for.
                    val order = result.body() as Order?
                    bus.post(PaidOrderEvent(orderById, order))
                } else {
                    bus.post(ChargebackOrderFailure(orderById, result, null))
                }
            }
    7 -> {
                val bodyRequest = holder as ChargebackOrderCancelHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // A 200 posts CloseEvent with the fixed value 6 and never reads the body.
                    bus.post(CloseEvent(bodyRequest, 6))
                } else {
                    bus.post(ChargebackOrderCancelFailure(bodyRequest, result, null))
                }
            }
    8 -> {
                val balanceRequest = holder as LongValueHolder
                val bus = (payload as RequestEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // A 200 posts IntEvent with the fixed value 6, again without reading the body.
                    bus.post(IntEvent(balanceRequest, 6))
                } else {
                    bus.post(ChargebackInvoiceResendFailure(balanceRequest, result, null))
                }
            }
    9 -> {
                val requestBody = holder as FingerprintRequest
                val bus = (payload as RequestEventHandler).bus
                val statusCode = HttpStatusHelper.statusCode(call, result)
                // Both 200 and 204 count as success. The third argument is true only when the raw
                // HTTP code is 204, so it follows the actual status even if HttpStatusHelper maps
                // it. Retrofit gives a null body for 204, so in that case data is null.
                if (statusCode == 200 || statusCode == 204) {
                    val data = result.body() as PaymentFingerprint?
                    bus.post(FingerprintEvent(requestBody, data, result.raw().code == 204))
                } else {
                    // Any status other than 200 or 204 posts ReportFailure with the response
                    // attached.
                    bus.post(ReportFailure(requestBody, result, null))
                }
            }
    10 -> {
                val fingerprintRequestBody = holder as PaymentFingerprintRequest
                val bus = (payload as RequestEventHandler).bus
                val code = HttpStatusHelper.statusCode(call, result)
                // Every non-200 status ends in FingerprintSubmitFailure, and a 406 takes the same path. Only
                // a 200 produces FingerprintSubmittedEvent.
                if (code != 200) {
                    if (code != 406) {
                        bus.post(FingerprintSubmitFailure(fingerprintRequestBody, result, null))
                    } else {
                        bus.post(FingerprintSubmitFailure(fingerprintRequestBody, result, null))
                    }
                } else {
                    // Only a 200 gets this far. The Order body may be null and is passed on
                    // unchanged.
                    val order = result.body() as Order?
                    bus.post(FingerprintSubmittedEvent(fingerprintRequestBody, order))
                }
            }
    11 -> {
                val idRequest = holder as IdTextHolder
                val bus = (payload as RequestEventHandler).bus
                val statusCode = HttpStatusHelper.statusCode(call, result)
                // Same 200 or 204 rule as kind 9. A 204 posts PaymentChallengeEvent with a null
                // challenge and the flag set to true.
                if (statusCode == 200 || statusCode == 204) {
                    val data = result.body() as PaymentChallenge?
                    bus.post(PaymentChallengeEvent(idRequest, data, result.raw().code == 204))
                } else {
                    // Any other status posts PaymentChallengeFailure with the response and a null
                    // throwable.
                    bus.post(PaymentChallengeFailure(idRequest, result, null))
                }
            }
    12 -> {
                val paymentIdRequest = holder as RegularizationSource
                // Kinds 12 to 15 take their bus from a RegularizationEventHandler passed as
                // payload.
                val bus = (payload as RegularizationEventHandler).bus
                val code = HttpStatusHelper.statusCode(call, result)
                // Three outcomes follow: 200 reads the body, 402 reads the error body, and every
                // other status posts BranchFailure.
                if (code != 200) {
                    if (code != 402) {
                        bus.post(BranchFailure(paymentIdRequest, result, null))
                    } else {
                        // A 402 carries the Regularization in the error body.
                        val regularization = ApiClient.createRetrofit().responseBodyConverter(Regularization::class.java, null, null)
                        // When result.errorBody() is null, data is null and RegularizationEvent is still
                        // posted, carrying null.
                        val data = try {
                            // On a 402, Retrofit puts the server's payload in errorBody(), not
                            // body(), so it has to be converted by hand.
                            val errorBody = result.errorBody()
                            // The converter comes from a newly built Retrofit instance and is cast
                            // unchecked to Converter<ResponseBody, *>. convert reads the error
                            // body stream.
                            errorBody?.let { (regularization as Converter<ResponseBody, *>).convert(it) }
                        } catch (e: IOException) {
                            // Only IOException is caught here. Any other exception thrown by the
                            // converter leaves the callback without posting an event.
                            e.printStackTrace()
                            // A read failure falls back to BranchFailure with the response, and
                            // the return below keeps RegularizationEvent from also being posted.
                            bus.post(BranchFailure(paymentIdRequest, result, null))
                            return
                        }
                        // A 200 and a 402 both end in RegularizationEvent with the same two
                        // arguments, so the event alone does not show which status came back.
                        bus.post(RegularizationEvent(paymentIdRequest, data as Regularization?))
                    }
                } else {
                    // On a 200 the Regularization is read from the normal body and may be null.
                    val regularization = result.body() as Regularization?
                    bus.post(RegularizationEvent(paymentIdRequest, regularization))
                }
            }
    13 -> {
                val regularizationById = holder as RegularizationRequest
                val bus = (payload as RegularizationEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // A 200 passes the created Order, possibly null, on with the request that
                    // produced it.
                    val order = result.body() as Order?
                    bus.post(OrderStatusEvent(regularizationById, order))
                } else {
                    bus.post(RegularizationOrderCreateFailure(regularizationById, result, null))
                }
            }
    14 -> {
                val idRequest = holder as RegularizationOrderIdHolder
                val bus = (payload as RegularizationEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // A 200 posts RegularizationOrderLoadedEvent with the loaded Order, which may
                    // be null.
                    val order = result.body() as Order?
                    bus.post(RegularizationOrderLoadedEvent(idRequest, order))
                } else {
                    bus.post(RegularizationOrderLoadFailure(idRequest, result, null))
                }
            }
    15 -> {
                val vehicle = holder as RegularizationOrderCancelHolder
                val bus = (payload as RegularizationEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) == 200) {
                    // A 200 posts RegularizationOrderDeletedEvent with the fixed value 6; the body
                    // is not read.
                    bus.post(RegularizationOrderDeletedEvent(vehicle, 6))
                } else {
                    bus.post(RegularizationOrderDeleteFailure(vehicle, result, null))
                }
            }
    16 -> {
                // From kind 16 on, payload is the request and holder owns the bus. The status is
                // also read straight from result.raw().code().
                val requestBody = payload as RedeemCodeHolder
                val bus = (holder as ReceiptSubscriber).bus
                val response = result.raw()
                // Here a 204 or any other non-200 code counts as failure, because only the exact
                // raw code 200 is tested.
                if (response.code != 200) {
                    bus.post(TokenFailure(requestBody, result, null))
                } else {
                    // The subscriber receives the raw, unread ResponseBody. Under OkHttp rules,
                    // whoever consumes it must read or close it.
                    val gateway = result.body() as ResponseBody?
                    bus.post(RedeemBodyEvent(requestBody, gateway))
                }
            }
    17 -> {
                val authToken = payload as SocialLoginBodyHolder
                // For kind 17 the bus is read from the eventBus property of OrderLookupHandler,
                // not from a property named bus.
                val bus = (holder as OrderLookupHandler).eventBus
                val response = result.raw()
                // Status 411 and 426 each get their own error event, so the screen can react to
                // them apart from other failures. Any other non-200 code posts SocialLoginFailure.
                when (response.code) {
                    200 -> {
                        // On a 200 the User body, possibly null, is posted with the social login
                        // request holder.
                        val user = result.body() as User?
                        bus.post(SocialLoginUserEvent(authToken, user))
                    }
                    411 -> bus.post(SocialLoginEmailValidationFailure(authToken, result, null))
                    426 -> bus.post(SocialLoginNewDeviceFailure(authToken, result, null))
                    else -> bus.post(SocialLoginFailure(authToken, result, null))
                }
            }
    18 -> {
                // Kinds 18 to 28 and the else branch all take their bus from a
                // VehicleTaxEventHandler passed as holder.
                val vehicleRequest = payload as LongStringPair
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(IpvaReceiptResendFailure(vehicleRequest, result, null))
                } else {
                    // Success carries the fixed value 6 and never touches the response body.
                    bus.post(IpvaReceiptResentEvent(vehicleRequest, 6))
                }
            }
    19 -> {
                val vehicleBody = payload as VehicleDebitRequestHolderAlt
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(CrlvDetailFailure(vehicleBody, result, null))
                } else {
                    // On a 200 the CRLVDetail body, possibly null, goes out in CrlvDetailLoaded.
                    val data = result.body() as CRLVDetail?
                    bus.post(CrlvDetailLoaded(vehicleBody, data))
                }
            }
    20 -> {
                val detailRequest = payload as CrlvDownloadHolder
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(CrlvDownloadFailure(detailRequest, result, null))
                } else {
                    // As with kind 16, a successful download hands the unread ResponseBody to the
                    // subscriber.
                    val gateway = result.body() as ResponseBody?
                    bus.post(ResponseBodyReceived(detailRequest, gateway))
                }
            }
    21 -> {
                val uploadId = payload as VehicleDebitRequestHolder
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(UploadFailure(uploadId, result, null))
                } else {
                    // The UploadImage body is cast as nullable, so an empty 200 still posts
                    // ImageUploadEvent with null.
                    val data = result.body() as UploadImage?
                    bus.post(ImageUploadEvent(uploadId, data))
                }
            }
    22 -> {
                val shareRequest = payload as VehicleDebitRequestBox
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(CrlvFileImportFailure(shareRequest, result, null))
                } else {
                    // Success posts StatusLoad with the fixed value 6, without reading the body.
                    bus.post(StatusLoad(shareRequest, 6))
                }
            }
    23 -> {
                val vehicleIds = payload as VoidMarker
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(ContractFailure(vehicleIds, result, null))
                } else {
                    // On a 200 the CCBTerms body is posted. The request object is a VoidMarker, so
                    // the event carries no request data beyond that marker.
                    val data = result.body() as CCBTerms?
                    bus.post(CcbTermsEvent(vehicleIds, data))
                }
            }
    24 -> {
                val previewRequest = payload as CcbPreviewHolder
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(CcbPreviewFailure(previewRequest, result, null))
                } else {
                    // The preview comes back as a raw ResponseBody and is passed on unread.
                    val gateway = result.body() as ResponseBody?
                    bus.post(ResponseBodyEvent(previewRequest, gateway))
                }
            }
    25 -> {
                val licensePlate = payload as RequiredDocumentsHolder
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                val responseCode = response.code
                // As in kinds 9 and 11, 204 is also a success. The flag argument is true only for
                // 204, when the RequiredDocuments body is null.
                if (responseCode == 200 || responseCode == 204) {
                    val data = result.body() as RequiredDocuments?
                    bus.post(RequiredDocumentsEvent(licensePlate, data, response.code == 204))
                } else {
                    bus.post(RequiredDocumentsFailure(licensePlate, result, null))
                }
            }
    26 -> {
                val vehicle = payload as CheckPriceRequest
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(PriceCheckFailure(vehicle, result, null))
                } else {
                    // On a 200 the CheckPrice body, possibly null, is posted with the request that
                    // asked for it.
                    val data = result.body() as CheckPrice?
                    bus.post(PriceCheckEvent(vehicle, data))
                }
            }
    27 -> {
                val customerId = payload as StringHolder
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(StringHolderFailure(customerId, result, null))
                } else {
                    // The Benefits body is posted with the StringHolder request on a 200.
                    val data = result.body() as Benefits?
                    bus.post(BenefitsEvent(customerId, data))
                }
            }
    28 -> {
                val vehicle = payload as InternalDashboardHolder
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                if (response.code != 200) {
                    bus.post(VehicleDashboardFailure(vehicle, result, null))
                } else {
                    // The body is cast to List<*>, so its element type is not checked here. A null
                    // body posts ItemsEvent with a null list.
                    val list = (result.body() as List<*>?)
                    bus.post(ItemsEvent(vehicle, list))
                }
            }
    else -> {
                // The request object for this branch is a PagueVelozTicketsEvent, stored under the
                // name status.
                val status = payload as PagueVelozTicketsEvent
                val bus = (holder as VehicleTaxEventHandler).eventBus
                val response = result.raw()
                val statusCode = response.code
                // Success here is 200 or 202, not 204. For example, a 202 posts VehicleDebitsEvent
                // with the flag true, while a 204 goes to VehicleDebitsFailure.
                if (statusCode == 200 || statusCode == 202) {
                    val data = result.body() as VehicleDebits?
                    bus.post(VehicleDebitsEvent(status, data, response.code == 202))
                } else {
                    bus.post(VehicleDebitsFailure(status, result, null))
                }
            }
}
    }

    /**
     * Retrofit calls this when no usable response is produced, such as on network errors or
     * conversion failures. Each kind posts the same failure event as its onResponse error path,
     * with a null Response and the throwable set.
     */
    override fun onFailure(call: Call<T>, throwable: Throwable) {
        when (kind) {
    // Transport failures for 17 always go to SocialLoginFailure, never to the 411 or 426 events,
    // which need a status code.
    0 -> (holder as ApiEventSubscriber).bus.post(BalancePaymentMethodFailure(payload as ValueTriple, null, throwable))
    // Kinds 1 to 15 keep the swapped roles here too: the bus comes from payload and the request
    // from holder.
    1 -> (payload as RequestEventHandler).bus.post(PaymentChallengeResultFailure(holder as TransactionInfo, null, throwable))
    2 -> (payload as RequestEventHandler).bus.post(Payment3dsCancelFailure(holder as TimedStringHolder, null, throwable))
    3 -> (payload as RequestEventHandler).bus.post(ChargebackListFailure(holder as ChargebackListRequest, null, throwable))
    4 -> (payload as RequestEventHandler).bus.post(ChargebackReceiptFailure(holder as NameIdPair, null, throwable))
    5 -> (payload as RequestEventHandler).bus.post(ChargebackOrderCreateFailure(holder as ChargebackRequestHolder, null, throwable))
    6 -> (payload as RequestEventHandler).bus.post(ChargebackOrderFailure(holder as ChargebackOrderHolder, null, throwable))
    7 -> (payload as RequestEventHandler).bus.post(ChargebackOrderCancelFailure(holder as ChargebackOrderCancelHolder, null, throwable))
    8 -> (payload as RequestEventHandler).bus.post(ChargebackInvoiceResendFailure(holder as LongValueHolder, null, throwable))
    9 -> (payload as RequestEventHandler).bus.post(ReportFailure(holder as FingerprintRequest, null, throwable))
    10 -> (payload as RequestEventHandler).bus.post(FingerprintSubmitFailure(holder as PaymentFingerprintRequest, null, throwable))
    11 -> (payload as RequestEventHandler).bus.post(PaymentChallengeFailure(holder as IdTextHolder, null, throwable))
    // The 402 handling of kind 12 does not apply here, because there is no response whose error
    // body could be converted.
    12 -> (payload as RegularizationEventHandler).bus.post(BranchFailure(holder as RegularizationSource, null, throwable))
    13 -> (payload as RegularizationEventHandler).bus.post(RegularizationOrderCreateFailure(holder as RegularizationRequest, null, throwable))
    14 -> (payload as RegularizationEventHandler).bus.post(RegularizationOrderLoadFailure(holder as RegularizationOrderIdHolder, null, throwable))
    15 -> (payload as RegularizationEventHandler).bus.post(RegularizationOrderDeleteFailure(holder as RegularizationOrderCancelHolder, null, throwable))
    // From kind 16 on, the bus again comes from holder and the request from payload, matching
    // onResponse.
    16 -> (holder as ReceiptSubscriber).bus.post(TokenFailure(payload as RedeemCodeHolder, null, throwable))
    17 -> (holder as OrderLookupHandler).eventBus.post(SocialLoginFailure(payload as SocialLoginBodyHolder, null, throwable))
    18 -> (holder as VehicleTaxEventHandler).eventBus.post(IpvaReceiptResendFailure(payload as LongStringPair, null, throwable))
    19 -> (holder as VehicleTaxEventHandler).eventBus.post(CrlvDetailFailure(payload as VehicleDebitRequestHolderAlt, null, throwable))
    20 -> (holder as VehicleTaxEventHandler).eventBus.post(CrlvDownloadFailure(payload as CrlvDownloadHolder, null, throwable))
    21 -> (holder as VehicleTaxEventHandler).eventBus.post(UploadFailure(payload as VehicleDebitRequestHolder, null, throwable))
    22 -> (holder as VehicleTaxEventHandler).eventBus.post(CrlvFileImportFailure(payload as VehicleDebitRequestBox, null, throwable))
    23 -> (holder as VehicleTaxEventHandler).eventBus.post(ContractFailure(payload as VoidMarker, null, throwable))
    24 -> (holder as VehicleTaxEventHandler).eventBus.post(CcbPreviewFailure(payload as CcbPreviewHolder, null, throwable))
    25 -> (holder as VehicleTaxEventHandler).eventBus.post(RequiredDocumentsFailure(payload as RequiredDocumentsHolder, null, throwable))
    26 -> (holder as VehicleTaxEventHandler).eventBus.post(PriceCheckFailure(payload as CheckPriceRequest, null, throwable))
    27 -> (holder as VehicleTaxEventHandler).eventBus.post(StringHolderFailure(payload as StringHolder, null, throwable))
    // Kinds 18 to 28 and the fallback all reach their bus through the eventBus property of
    // VehicleTaxEventHandler.
    28 -> (holder as VehicleTaxEventHandler).eventBus.post(VehicleDashboardFailure(payload as InternalDashboardHolder, null, throwable))
    else -> (holder as VehicleTaxEventHandler).eventBus.post(VehicleDebitsFailure(payload as PagueVelozTicketsEvent, null, throwable))
}
    }
}
