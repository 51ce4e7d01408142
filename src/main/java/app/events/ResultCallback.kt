/*
 * Routes the outcome of many Retrofit calls back onto an EventBus as typed events. The kind number
 * given at construction selects a branch in both onFailure and onResponse. Each branch casts
 * target to the request type it expects and casts holder to either InsurerEventHandler or
 * MaintenanceCallbackHolder to reach its eventBus. Most branches then post a success or failure
 * event built from the original request. A failure with no response generally posts a failure
 * event with a null response and the exception, while a rejected status posts the same type with
 * the response and a null exception; a kind paired with the wrong holder or target throws
 * ClassCastException inside the callback.
 */
package app.events

import network.HttpStatusHelper
import br.com.dormerix.zonaazul.model.InsuranceCancelInfo
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.dormerix.zonaazul.model.InsuranceOffer
import br.com.dormerix.zonaazul.model.InsuranceOfferFeatured
import br.com.dormerix.zonaazul.model.InsuranceOrderStatus
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.CarPartReview
import br.com.dormerix.zonaazul.model.MaintenanceItem
import br.com.dormerix.zonaazul.model.MaintenanceTimeline
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.UploadImage
import br.com.dormerix.zonaazul.model.VehicleModelDetail
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import events.InsuranceCancelInfoErrorEvent
import events.InsuranceCancelInfoEvent
import events.InsuranceCancelOrderErrorEvent
import events.InsuranceCancelOrderEvent
import events.InsuranceCancelOrderRequest
import events.InsuranceCancelRequest
import events.InsuranceErrorEvent
import events.InsuranceOfferDetailEvent
import events.InsuranceOfferDetailRequest
import events.InsuranceOffersErrorEvent
import events.InsuranceOffersEvent
import events.InsuranceOffersRequest
import events.InsuranceOrderStatusEvent
import events.InsuranceOrderStatusRequest
import events.InsurancePaymentErrorEvent
import events.InsurancePaymentFailedEvent
import events.InsurancePaymentRequest
import events.InsurancePaymentSuccessEvent
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared callback for several API requests: kind selects the request, holder owns the bus
// and target is the request event that gets echoed back in the result event.
class ResultCallback<T>(val kind: Int, val holder: Any, val target: Any) : Callback<T> {
    /**
     * Retrofit calls this when no HTTP response exists, for example on a network error or a
     * cancelled call, so each failure event here is built with a null response and the throwable.
     */
    override fun onFailure(call: Call<T>, ex: Throwable) {
        // Neither method has a branch for kind 29, so it falls to the else branch along with any
        // kind above 35 or below 0.
        when (kind) {
            // Apart from kinds 17, 32 and 33, each failure branch posts the same failure type that
            // the matching onResponse branch posts for a rejected status, so a subscriber to that
            // type sees both cases and tells them apart by whether the response or the exception
            // is null.
            0 -> (holder as InsurerEventHandler).eventBus.post(DirectDebitBanksFailure(target as IntegerHolder, null, ex))
            1 -> (holder as InsurerEventHandler).eventBus.post(DirectDebitOrderFailure(target as InsurerCheckoutHolder, null, ex))
            2 -> (holder as InsurerEventHandler).eventBus.post(DepositFailure(target as InsurerCheckoutRequest, null, ex))
            3 -> (holder as InsurerEventHandler).eventBus.post(InsurerDeleteFailure(target as InsurerDeleteHolder, null, ex))
            4 -> (holder as InsurerEventHandler).eventBus.post(app.events.DeclineFailure(target as app.events.TokenHolder, null, ex))
            5 -> (holder as InsurerEventHandler).eventBus.post(app.events.PortoCardFormFailure(target as NewPortoCardFormHolder, null, ex))
            6 -> (holder as InsurerEventHandler).eventBus.post(app.events.ChargeFailure(target as NewPortoCardHolder, null, ex))
            7 -> (holder as InsurerEventHandler).eventBus.post(ExistingPortoCardsFailure(target as NameCountPair, null, ex))
            8 -> (holder as InsurerEventHandler).eventBus.post(app.events.CardFailure(target as app.events.InsurerAnswersHolder, null, ex))
            9 -> (holder as InsurerEventHandler).eventBus.post(app.events.InsurerPreCheckoutOptionsFailure(target as ReservationCall, null, ex))
            10 -> (holder as InsurerEventHandler).eventBus.post(SignupFailure(target as FormAnswersHolder, null, ex))
            11 -> (holder as InsurerEventHandler).eventBus.post(app.events.RefundFailed(target as PaymentMethodRequest, null, ex))
            12 -> (holder as InsurerEventHandler).eventBus.post(app.events.CepAddressFailure(target as CodeHolder, null, ex))
            13 -> (holder as InsurerEventHandler).eventBus.post(VehicleModelSearchFailure(target as FipeModelSearchHolder, null, ex))
            14 -> (holder as InsurerEventHandler).eventBus.post(app.events.FipeModelDetailFailure(target as InsurerVehicleModelHolder, null, ex))
            15 -> (holder as InsurerEventHandler).eventBus.post(app.events.BpoQuoteFailure(target as CodeDescriptionHolder, null, ex))
            16 -> (holder as InsurerEventHandler).eventBus.post(app.events.ChassisLookupFailure(target as ChassisLookupHolder, null, ex))
            // Kind 17 posts nothing on failure, and its onResponse branch also stays silent unless
            // the status is 200, so its requester gets no event at all when the call does not
            // succeed.
            17 -> { }
            18 -> (holder as InsurerEventHandler).eventBus.post(app.events.InsurerListFailure(target as app.events.InsurerListRequest, null, ex))
            19 -> (holder as InsurerEventHandler).eventBus.post(app.events.InsurancePolicyDownloadFailure(target as InsurancePolicyDownloadHolder, null, ex))
            20 -> (holder as InsurerEventHandler).eventBus.post(app.events.PolicyUploadFailure(target as app.events.VehicleDebitRequestWrapper, null, ex))
            21 -> (holder as InsurerEventHandler).eventBus.post(app.events.AuthFailure(target as app.events.VehicleDebitHolder, null, ex))
            22 -> (holder as InsurerEventHandler).eventBus.post(app.events.InsurancePolicyDeleteFailure(target as app.events.InsurancePolicyDeleteHolder, null, ex))
            23 -> (holder as InsurerEventHandler).eventBus.post(app.events.InsuranceChatRequestFailure(target as app.events.StringPair, null, ex))
            // For kinds 24 to 29 the holder is a MaintenanceCallbackHolder rather than an
            // InsurerEventHandler; the kind number alone decides which bus receives the event.
            24 -> (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceItemsFailure(target as app.events.PlaceholderMarker, null, ex))
            25 -> (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceTimelineFailure(target as app.events.MaintenanceTimelineHolder, null, ex))
            26 -> (holder as MaintenanceCallbackHolder).eventBus.post(app.events.AvailabilityFailed(target as app.events.MaintenanceRequestHolder, null, ex))
            27 -> (holder as MaintenanceCallbackHolder).eventBus.post(app.events.EmptyFailed(target as app.events.MaintenanceAlertHolder, null, ex))
            28 -> (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceItemFailure(target as app.events.MaintenanceSource, null, ex))
            // Kinds 30 to 35 go back to InsurerEventHandler even though they come after the
            // maintenance kinds.
            30 -> (holder as InsurerEventHandler).eventBus.post(InsuranceOffersErrorEvent(target as InsuranceOffersRequest, null, ex))
            31 -> (holder as InsurerEventHandler).eventBus.post(InsuranceErrorEvent(target as InsuranceOfferDetailRequest, null, ex))
            // Kind 32 fails here with InsurancePaymentErrorEvent and a plain post, while a
            // rejected status in onResponse posts InsurancePaymentFailedEvent as a sticky event,
            // so a subscriber needs both types to see every unsuccessful payment.
            32 -> (holder as InsurerEventHandler).eventBus.post(InsurancePaymentErrorEvent(target as InsurancePaymentRequest, null, ex))
            // An order status has no failure event: a poll that fails ends the polling.
            33 -> { }
            34 -> (holder as InsurerEventHandler).eventBus.post(InsuranceCancelInfoErrorEvent(target as InsuranceCancelRequest, null, ex))
            35 -> (holder as InsurerEventHandler).eventBus.post(InsuranceCancelOrderErrorEvent(target as InsuranceCancelOrderRequest, null, ex))
            else -> (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceItemDeleteFailure(target as app.events.NameValueHolder, null, ex))
        }
    }

    /**
     * Retrofit calls this whenever an HTTP response arrived, including error statuses, so each
     * branch decides success itself from the status HttpStatusHelper.status returns for the call
     * and result, mostly requiring exactly 200.
     */
    override fun onResponse(call: Call<T>, result: Response<T>) {
        // Most success events are built as (request, 6) and then filled through also with a field
        // set from the body; others take the body as a second constructor argument.
        when (kind) {
            0 -> {
                // The cast comes first, so a target that is not an IntegerHolder throws
                // ClassCastException before any event is posted, whatever the status.
                val e = target as IntegerHolder
                // The body is cast to a nullable List of PreferredBank; because generic element
                // types are erased, this cast does not check the elements, so a body of another
                // element type only fails where an element is used.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.ItemListLoad(e, 6).also { it.items = result.body() as List<PreferredBank>? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(DirectDebitBanksFailure(e, result, null))
                }
            }
            1 -> {
                val e = target as InsurerCheckoutHolder
                // Only 202 counts as success here; a 200 reply is posted as
                // DirectDebitOrderFailure.
                if (HttpStatusHelper.status(call, result) == 202) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.DirectDebitOrderSubmittedEvent(e, 6))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(DirectDebitOrderFailure(e, result, null))
                }
            }
            2 -> {
                val e = target as InsurerCheckoutRequest
                // The status is read once into s so both comparisons test the same value and the
                // helper runs only once.
                val s = HttpStatusHelper.status(call, result)
                // Both 200 and 202 post InsurerCheckoutSubmittedEvent; any other status, such as
                // 201, posts DepositFailure.
                if (s == 200 || s == 202) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurerCheckoutSubmittedEvent(e, 6))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(DepositFailure(e, result, null))
                }
            }
            3 -> {
                val e = target as InsurerDeleteHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurerDeletedEvent(e, 6))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(InsurerDeleteFailure(e, result, null))
                }
            }
            4 -> {
                val e = target as app.events.TokenHolder
                // A cast of the body to a nullable class is checked at runtime, so a body of
                // another class throws ClassCastException here, while a null body passes through
                // as null.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurerProcessingEvent(e, 6).also { it.insurerProcessing = result.body() as InsurerProcessing? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.DeclineFailure(e, result, null))
                }
            }
            5 -> {
                val e = target as NewPortoCardFormHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.FormSucceeded(e, 6).also { it.form = result.body() as FormPorto? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.PortoCardFormFailure(e, result, null))
                }
            }
            6 -> {
                val e = target as NewPortoCardHolder
                // PaymentMethodConfirmed takes the body directly; a null body is passed on as a
                // null payment method rather than turning into a failure event.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(PaymentMethodConfirmed(e, result.body() as PaymentMethod?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.ChargeFailure(e, result, null))
                }
            }
            7 -> {
                val e = target as NameCountPair
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.QuoteLoadedEvent(e, 6).also { it.items = result.body() as List<String>? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(ExistingPortoCardsFailure(e, result, null))
                }
            }
            // Kinds 6, 8, 10 and 11 all read the body as a PaymentMethod but post different event
            // classes, so subscribers tell them apart by event class and by the request type
            // echoed back.
            8 -> {
                val e = target as app.events.InsurerAnswersHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(PaymentMethodSelected(e, result.body() as PaymentMethod?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.CardFailure(e, result, null))
                }
            }
            9 -> {
                val e = target as ReservationCall
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.FormQuoteListEvent(e, 6).also { it.items = result.body() as List<FormQuote>? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurerPreCheckoutOptionsFailure(e, result, null))
                }
            }
            10 -> {
                val e = target as FormAnswersHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(InsurerPreCheckoutSubmittedEvent(e, result.body() as PaymentMethod?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(SignupFailure(e, result, null))
                }
            }
            // A 200 posts PaymentMethodEventAlt, but any other status posts RefundFailed, so a
            // subscriber waiting for this payment method must also subscribe to RefundFailed to
            // learn of a rejection.
            11 -> {
                val e = target as PaymentMethodRequest
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(PaymentMethodEventAlt(e, result.body() as PaymentMethod?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.RefundFailed(e, result, null))
                }
            }
            12 -> {
                val e = target as CodeHolder
                // The address is stored on the event inside also, which runs before post, so the
                // field is already set when subscribers receive the event.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurerAddressEvent(e, 6).also { it.address = result.body() as InsurerAddress? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.CepAddressFailure(e, result, null))
                }
            }
            // Like kind 7, the items are a list of strings; an empty list and a null body are both
            // passed on as success rather than becoming a failure.
            13 -> {
                val e = target as FipeModelSearchHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.FipeModelSearchEvent(e, 6).also { it.items = result.body() as List<String>? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(VehicleModelSearchFailure(e, result, null))
                }
            }
            14 -> {
                val e = target as InsurerVehicleModelHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.VehicleModelDetailEvent(e, 6).also { it.vehicleModelDetail = result.body() as VehicleModelDetail? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.FipeModelDetailFailure(e, result, null))
                }
            }
            15 -> {
                val e = target as CodeDescriptionHolder
                // Like kinds 1, 2, 3, 16, 21, 22, 26 and the else branch, this one ignores the
                // body and only reports that the status was accepted.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.BpoQuoteRequestedEvent(e, 6))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.BpoQuoteFailure(e, result, null))
                }
            }
            16 -> {
                val e = target as ChassisLookupHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.ChassisFoundEvent(e, 6))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.ChassisLookupFailure(e, result, null))
                }
            }
            17 -> {
                // Only a successful result is published, as a sticky event; failures are ignored
                if (HttpStatusHelper.status(call, result) == 200) {
                    // The target cast sits inside the success check, so a target of another type
                    // is only noticed on a 200 reply; postSticky keeps this ParamsEvent as the
                    // bus's latest sticky event of its class, delivered to subscribers that
                    // register later until replaced or removed.
                    val e = target as InsurerJourneyRequest
                    (holder as InsurerEventHandler).eventBus.postSticky(app.events.ParamsEvent(e, 6).also { it.params = result.body() as Map<String, Any>? })
                }
            }
            18 -> {
                val e = target as app.events.InsurerListRequest
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurerListEvent(e, 6).also { it.items = result.body() as List<Insurer>? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurerListFailure(e, result, null))
                }
            }
            19 -> {
                val e = target as app.events.InsurancePolicyDownloadHolder
                // The body is passed on as a ResponseBody without being read here, so reading it
                // is left to the subscriber of ResponseBodyFetched.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.ResponseBodyFetched(e, result.body() as ResponseBody?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurancePolicyDownloadFailure(e, result, null))
                }
            }
            20 -> {
                val e = target as app.events.VehicleDebitRequestWrapper
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.ImageEvent(e, result.body() as UploadImage?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.PolicyUploadFailure(e, result, null))
                }
            }
            21 -> {
                val e = target as app.events.VehicleDebitHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.FileImportAddedEvent(e, 6))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.AuthFailure(e, result, null))
                }
            }
            22 -> {
                val e = target as app.events.InsurancePolicyDeleteHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.ReminderLoad(e, 6))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsurancePolicyDeleteFailure(e, result, null))
                }
            }
            23 -> {
                val e = target as app.events.StringPair
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InformChatRequestedEvent(e, 6).also { it.insuranceChatRequested = result.body() as InsuranceChatRequested? })
                } else {
                    (holder as InsurerEventHandler).eventBus.post(app.events.InsuranceChatRequestFailure(e, result, null))
                }
            }
            24 -> {
                val e = target as app.events.PlaceholderMarker
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.VehicleListEvent(e, result.body() as List<CarPartReview>?))
                } else {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceItemsFailure(e, result, null))
                }
            }
            25 -> {
                val e = target as app.events.MaintenanceTimelineHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceTimelineEvent(e, result.body() as MaintenanceTimeline?))
                } else {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceTimelineFailure(e, result, null))
                }
            }
            26 -> {
                val e = target as app.events.MaintenanceRequestHolder
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.PollAckEvent(e, 6))
                } else {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.AvailabilityFailed(e, result, null))
                }
            }
            27 -> {
                val e = target as app.events.MaintenanceAlertHolder
                val s = HttpStatusHelper.status(call, result)
                // 204 is accepted alongside 200, and the flag comes from the raw OkHttp code
                // rather than the helper's status: a 204 posts FlagEvent with true and a 200 posts
                // FlagEvent with false, provided the helper returns that same code.
                if (s == 200 || s == 204) {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.FlagEvent(e, result.raw().code == 204))
                } else {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.EmptyFailed(e, result, null))
                }
            }
            28 -> {
                val e = target as app.events.MaintenanceSource
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceEvent(e, result.body() as MaintenanceItem?))
                } else {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceItemFailure(e, result, null))
                }
            }
            // From kind 30 on, holder is an InsurerEventHandler again, so kinds 24 to 28 and the
            // else branch are the only ones here that need a MaintenanceCallbackHolder.
            30 -> {
                val e = target as InsuranceOffersRequest
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceOffersEvent(e, result.body() as InsuranceOfferFeatured?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceOffersErrorEvent(e, result, null))
                }
            }
            // Success posts InsuranceOfferDetailEvent, while both kinds of failure for this kind
            // post InsuranceErrorEvent rather than a type named after offer details.
            31 -> {
                val e = target as InsuranceOfferDetailRequest
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceOfferDetailEvent(e, result.body() as InsuranceOffer?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceErrorEvent(e, result, null))
                }
            }
            // Posted sticky, as the receipt hears them: the reply may come while the payment screens cover it.
            32 -> {
                // Each sticky event stays on the bus until the next event of the same class
                // replaces it or it is removed, so a subscriber registering later still receives
                // the last payment result, even an old one.
                val e = target as InsurancePaymentRequest
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.postSticky(InsurancePaymentSuccessEvent(e, result.body() as InsuranceOrderStatus?))
                } else {
                    (holder as InsurerEventHandler).eventBus.postSticky(InsurancePaymentFailedEvent(e, result, null))
                }
            }
            33 -> {
                // Only a 200 posts; any other status produces no event for this kind.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceOrderStatusEvent(target as InsuranceOrderStatusRequest, result.body() as InsuranceOrderStatus?))
                }
            }
            34 -> {
                val e = target as InsuranceCancelRequest
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceCancelInfoEvent(e, result.body() as InsuranceCancelInfo?))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceCancelInfoErrorEvent(e, result, null))
                }
            }
            // The cancel reply uses a plain post, unlike the sticky payment result of kind 32, so
            // only subscribers registered when it arrives receive it.
            35 -> {
                val e = target as InsuranceCancelOrderRequest
                // The body is passed as T without a cast, so InsuranceCancelOrderEvent receives
                // whatever type the call was declared with.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceCancelOrderEvent(e, result.body()))
                } else {
                    (holder as InsurerEventHandler).eventBus.post(InsuranceCancelOrderErrorEvent(e, result, null))
                }
            }
            else -> {
                // Every other kind above 28, or a negative one, lands in this branch, so an unknown kind
                // is treated as this request rather than rejected.
                val e = target as app.events.NameValueHolder
                // The cast above runs before this status check, so a target that is not a
                // NameValueHolder throws ClassCastException whatever the status; a 200 posts
                // StartEvent and anything else posts MaintenanceItemDeleteFailure with the
                // response.
                if (HttpStatusHelper.status(call, result) == 200) {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.StartEvent(e, 6))
                } else {
                    (holder as MaintenanceCallbackHolder).eventBus.post(app.events.MaintenanceItemDeleteFailure(e, result, null))
                }
            }
        }
    }
}
