/*
 * Turns request objects posted on a greenrobot EventBus into InsurerApi calls. Each @Subscribe
 * method is chosen by the event's class, reads only that event's fields, and enqueues one Retrofit
 * call. It hands the callback a kind number, this handler and the event itself, so the reply can
 * be tied back to its request. Replies are handled by ResultCallback or ApiCallback3, each with
 * its own kind numbering. Both properties are lateinit, and api must be assigned before the first
 * event arrives.
 */
package app.events

import api.InsurerApi
import events.InsuranceCancelOrderRequest
import events.InsuranceCancelRequest
import events.InsuranceOfferDetailRequest
import events.InsuranceOffersRequest
import events.InsuranceOrderStatusRequest
import events.InsurancePaymentRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each subscriber returns as soon as its call is enqueued; because Retrofit's enqueue is
 * asynchronous, the reply arrives later through the callback and never inside onEvent.
 */
class InsurerEventHandler {
    /**
     * The methods here never read it; being lateinit, any read before assignment throws.
     */
    lateinit var eventBus: EventBus
    /**
     * Every subscriber reads this first. If it was never assigned, the first event throws
     * UninitializedPropertyAccessException and no request is sent.
     */
    lateinit var api: InsurerApi

    /** The journey version reply is posted sticky by ResultCallback kind 17 as a ParamsEvent. */
    @Subscribe fun onEvent(event: InsurerJourneyRequest) {
        // Kind 17 falls inside the 0 to 23 block listed further down, so no other ResultCallback
        // subscriber may take that number.
        api.getJourneyVersion().enqueue(ResultCallback(17, this, event))
    }

    // The next four events are not served by this handler and always fail.
    @Subscribe fun onEvent(event: InsurerSyncRequest) {
        // The throw happens inside a greenrobot subscriber, so the bus catches it rather than the
        // poster. Unless the bus was built to rethrow subscriber exceptions, it is logged and no
        // request or reply event follows.
        throw NullPointerException()
    }
    @Subscribe fun onEvent(event: InsurerRefreshRequest) {
        throw NullPointerException()
    }
    @Subscribe fun onEvent(event: InsurerStatusRequest) {
        throw NullPointerException()
    }
    @Subscribe fun onEvent(event: InsurerResetRequest) {
        throw NullPointerException()
    }

    /**
     * ResultCallback kinds 0 to 23 answer the requests below; the callback casts the event back to
     * the request type of its kind, so each kind must stay paired with its event class.
     */
    @Subscribe fun onEvent(event: IntegerHolder) {
        // The same event object is handed to the callback, so the callback receives the very
        // instance that was posted. Screens can then match the reply to their own request by
        // identity.
        api.getDirectDebitBanks(event.value).enqueue(ResultCallback(0, this, event))
    }
    @Subscribe fun onEvent(event: InsurerCheckoutHolder) {
        api.submitDirectDebitOrder(event.body).enqueue(ResultCallback(1, this, event))
    }
    /** The token field carries the checkout type that goes into the order path. */
    @Subscribe fun onEvent(event: InsurerCheckoutRequest) {
        api.submitCheckoutOrder(event.token, event.body).enqueue(ResultCallback(2, this, event))
    }
    @Subscribe fun onEvent(event: InsurerDeleteHolder) {
        api.deleteInsurer(event.value).enqueue(ResultCallback(3, this, event))
    }
    @Subscribe fun onEvent(event: TokenHolder) {
        api.getCheckoutProcessing(event.token).enqueue(ResultCallback(4, this, event))
    }
    @Subscribe fun onEvent(event: NewPortoCardFormHolder) {
        // Kinds 5 and 7 both send a name and count pair. Only the event class,
        // NewPortoCardFormHolder or NameCountPair, decides which endpoint is called.
        api.getNewPortoCardForm(event.name, event.count).enqueue(ResultCallback(5, this, event))
    }
    @Subscribe fun onEvent(event: NewPortoCardHolder) {
        api.submitNewPortoCard(event.answers).enqueue(ResultCallback(6, this, event))
    }
    @Subscribe fun onEvent(event: NameCountPair) {
        api.getExistingPortoCards(event.name, event.count).enqueue(ResultCallback(7, this, event))
    }
    @Subscribe fun onEvent(event: InsurerAnswersHolder) {
        api.submitExistingPortoCard(event.answers).enqueue(ResultCallback(8, this, event))
    }
    @Subscribe fun onEvent(event: ReservationCall) {
        api.getPreCheckoutOptions(event.type, event.registrationPlate, event.preCheckoutId).enqueue(ResultCallback(9, this, event))
    }
    /** policyId holds the pre-checkout type that goes into the path. */
    @Subscribe fun onEvent(event: FormAnswersHolder) {
        api.submitPreCheckout(event.policyId, event.body).enqueue(ResultCallback(10, this, event))
    }
    @Subscribe fun onEvent(event: PaymentMethodRequest) {
        api.submitPreCheckoutOrder(event.company, event.body).enqueue(ResultCallback(11, this, event))
    }
    @Subscribe fun onEvent(event: CodeHolder) {
        api.getAddressByCep(event.code).enqueue(ResultCallback(12, this, event))
    }
    @Subscribe fun onEvent(event: FipeModelSearchHolder) {
        api.searchFipeModels(event.value).enqueue(ResultCallback(13, this, event))
    }
    @Subscribe fun onEvent(event: InsurerVehicleModelHolder) {
        api.getFipeModelDetail(event.body).enqueue(ResultCallback(14, this, event))
    }
    /** code is the registration plate and description the experiment id. */
    @Subscribe fun onEvent(event: CodeDescriptionHolder) {
        api.requestBpoQuote(event.code, event.description).enqueue(ResultCallback(15, this, event))
    }
    @Subscribe fun onEvent(event: ChassisLookupHolder) {
        api.getVehicleByChassi(event.value).enqueue(ResultCallback(16, this, event))
    }
    @Subscribe fun onEvent(event: InsurerListRequest) {
        // InsurerListRequest has no fields, so listInsurers takes no arguments; the reply can be
        // told apart only through the event instance given to the callback.
        api.listInsurers().enqueue(ResultCallback(18, this, event))
    }
    @Subscribe fun onEvent(event: InsurancePolicyDownloadHolder) {
        api.downloadInsurancePolicy(event.request).enqueue(ResultCallback(19, this, event))
    }
    @Subscribe fun onEvent(event: VehicleDebitRequestWrapper) {
        // Kind 20 prepares the file import upload and kind 21 adds the import. This handler does
        // not chain them: each call runs only when its own event is posted.
        api.prepareFileImportUpload(event.body).enqueue(ResultCallback(20, this, event))
    }
    @Subscribe fun onEvent(event: VehicleDebitHolder) {
        api.addFileImport(event.debit).enqueue(ResultCallback(21, this, event))
    }
    @Subscribe fun onEvent(event: InsurancePolicyDeleteHolder) {
        api.deleteInsurancePolicy(event.token).enqueue(ResultCallback(22, this, event))
    }
    /** key is the registration plate and value the experiment id. */
    @Subscribe fun onEvent(event: StringPair) {
        api.getInformChatRequest(event.key, event.value).enqueue(ResultCallback(23, this, event))
    }

    /** ResultCallback kinds 30 to 35 answer the insurance offer screens' requests below. */
    @Subscribe fun onEvent(event: InsuranceOffersRequest) {
        // ResultCallback kinds 24 to 29 are not used by this handler, so the offer block starts at
        // 30.
        api.getInsuranceOffers().enqueue(ResultCallback(30, this, event))
    }
    @Subscribe fun onEvent(event: InsuranceOfferDetailRequest) {
        api.getInsuranceOffer(event.offerId, event.planId).enqueue(ResultCallback(31, this, event))
    }
    @Subscribe fun onEvent(event: InsurancePaymentRequest) {
        // The policy id and the order object both come from the same InsurancePaymentRequest.
        api.payInsurancePolicy(event.policyId, event.order).enqueue(ResultCallback(32, this, event))
    }
    @Subscribe fun onEvent(event: InsuranceOrderStatusRequest) {
        api.getInsuranceOrderStatus(event.policyId).enqueue(ResultCallback(33, this, event))
    }
    @Subscribe fun onEvent(event: InsuranceCancelRequest) {
        api.getInsuranceCancelInfo(event.policyId).enqueue(ResultCallback(34, this, event))
    }
    @Subscribe fun onEvent(event: InsuranceCancelOrderRequest) {
        api.cancelInsurancePolicy(event.policyId).enqueue(ResultCallback(35, this, event))
    }

    /**
     * ApiCallback3 kinds 13 to 28 and its default branch (29) answer the quote, chat and
     * transmission requests below; kinds 0 to 12 of that callback belong to other handlers.
     */
    @Subscribe fun onEvent(event: InsurerQuoteStatusHolder) {
        // ApiCallback3 numbers its kinds apart from ResultCallback. For example, kind 13 here asks
        // for a quote status, while ResultCallback kind 13 above answers searchFipeModels.
        api.getQuoteStatus(event.text).enqueue(ApiCallback3(13, this, event))
    }
    @Subscribe fun onEvent(event: NamedCount) {
        api.getDirectDebitOptions(event.name, event.count).enqueue(ApiCallback3(14, this, event))
    }
    @Subscribe fun onEvent(event: InsurerFormAnswersWrapper) {
        api.submitTransmission(event.answers).enqueue(ApiCallback3(15, this, event))
    }
    @Subscribe fun onEvent(event: InsurerQuoteBodyHolder) {
        api.submitUserQuote(event.body).enqueue(ApiCallback3(16, this, event))
    }
    @Subscribe fun onEvent(event: InsurerQuoteSelectHolder) {
        api.selectQuotes(event.quoteSelect).enqueue(ApiCallback3(17, this, event))
    }
    @Subscribe fun onEvent(event: InsurerQuoteRequest) {
        api.selectHybridQuote(event.quoteBody).enqueue(ApiCallback3(18, this, event))
    }
    /** login is the registration plate and password the experiment id. */
    @Subscribe fun onEvent(event: CredentialsHolder) {
        api.getBpoQuote(event.login, event.password).enqueue(ApiCallback3(19, this, event))
    }
    @Subscribe fun onEvent(event: InsuranceQuotesHolder) {
        api.getInsuranceQuotes(event.first, event.second).enqueue(ApiCallback3(20, this, event))
    }
    @Subscribe fun onEvent(event: QuoteChatHolder) {
        api.sendQuoteChat(event.chat, event.text).enqueue(ApiCallback3(21, this, event))
    }
    @Subscribe fun onEvent(event: TextRequest) {
        api.deleteInsuranceQuote(event.value).enqueue(ApiCallback3(22, this, event))
    }
    @Subscribe fun onEvent(event: TextPairHolder) {
        api.getQuoteChatEnabled(event.first, event.second).enqueue(ApiCallback3(23, this, event))
    }
    /** token is the experiment id. */
    @Subscribe fun onEvent(event: InsurerFormRequest) {
        api.startInsuranceQuote(event.body, event.token).enqueue(ApiCallback3(24, this, event))
    }
    @Subscribe fun onEvent(event: InsurerQuoteCreateHolder) {
        // Same argument order as kind 24: the answers or body go first, then the token.
        api.createInsuranceQuote(event.answers, event.token).enqueue(ApiCallback3(25, this, event))
    }
    @Subscribe fun onEvent(event: DeviceTokenHolder) {
        api.getHybridTransmission(event.token).enqueue(ApiCallback3(26, this, event))
    }
    @Subscribe fun onEvent(event: InsurerPreCheckoutRequest) {
        api.getPreCheckout(event.registrationPlate).enqueue(ApiCallback3(27, this, event))
    }
    @Subscribe fun onEvent(event: EmailHolder) {
        api.startTransmission(event.email).enqueue(ApiCallback3(28, this, event))
    }
    @Subscribe fun onEvent(event: InsurerFormHolder) {
        // Kind 29 is served by ApiCallback3's default branch, as the note above says, so it would
        // stop reaching that branch if an explicit case for 29 were ever added.
        api.submitDirectDebitCheckout(event.answers).enqueue(ApiCallback3(29, this, event))
    }
}
