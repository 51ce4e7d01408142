/*
 * Turns each finished Retrofit call into an event posted on an EventBus, using the integer kind
 * fixed at construction to pick the request type, the handler whose bus is used and the status
 * that counts as success. onResponse casts the two stored objects to the types for that kind and
 * tests the HTTP status. It then posts either a success event, often carrying the typed body, or a
 * failure event holding the request and the raw response. onFailure posts the same failure class
 * with a null response and the thrown error. For kinds 6 to 12 the request sits in owner and the
 * handler in payload, which is the order the four-argument constructor produces.
 */
package app.events

import br.com.dormerix.zonaazul.model.FuelControlDashboard
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.InboxItem
import br.com.dormerix.zonaazul.model.InsuranceChatEnabled
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.dormerix.zonaazul.model.PagedResult
import br.com.dormerix.zonaazul.model.form.DirectDebitCheckout
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.form.InsurerQuoteStatus
import br.com.dormerix.zonaazul.model.help.center.HelpCategories
import br.com.dormerix.zonaazul.model.help.center.HelpCategory
import network.HttpStatusHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback shared by several event handlers; [kind] selects the request it answers.
 */
class ApiCallback3<T>(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : Callback<T> {

    // Used by handlers that keep the event in [owner] and themselves in [payload]
    constructor(kind: Int, handler: Any?, flag: Boolean, event: Any?) : this(kind, event, handler)

    /**
     * Each branch reads the request from one field and the handler's bus from the other. A kind
     * paired with objects of other types throws ClassCastException at the `as` cast, before
     * anything is posted. Success and failure events are both built around the original request
     * object.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Kinds 0 to 28 have their own branches. Any other value, including a negative one, falls
        // to the else branch and is handled as a direct-debit checkout request.
        when (kind) {
            // The status comes from HttpStatusHelper.statusCode, which is given the call as well
            // as the response, and only 200 counts as success. The body is cast to a nullable
            // type, so a 200 with an empty body still posts FuelDashboardEvent, carrying null.
            0 -> {
                val event = payload as IntegerStringPair
                val bus = (owner as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(FuelDashboardEvent(event, response.body() as FuelControlDashboard?))
                } else {
                    bus.post(FuelDashboardFailure(event, response, null))
                }
            }
            // Only 201 is accepted here. A 200 reply to this call is posted as WalletFailure, just
            // like an error status.
            1 -> {
                val event = payload as FuelControlEvent
                val bus = (owner as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 201) {
                    bus.post(PollEvent(event))
                } else {
                    bus.post(WalletFailure(event, response, null))
                }
            }
            // On success the body is never read. Only the status decides between RetryAckEvent and
            // MigrationFailure.
            2 -> {
                val event = payload as ExtrasHolder
                val bus = (owner as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(RetryAckEvent(event, 6))
                } else {
                    bus.post(MigrationFailure(event, response, null))
                }
            }
            // The same 200-only test as kind 0. The Fueling body is passed through as nullable,
            // unchecked beyond its class.
            3 -> {
                val event = payload as FuelingRequest
                val bus = (owner as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(FuelingEvent(event, response.body() as Fueling?))
                } else {
                    bus.post(FuelingRequestFailure(event, response, null))
                }
            }
            // Kinds 4 and 5 read the bus from an IdLookupEventHandler held in owner instead of
            // from FuelingEventHandler. A handler of the wrong class fails at this cast.
            4 -> {
                val event = payload as HelpCategoriesRequest
                val bus = (owner as IdLookupEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(HelpCategoriesEvent(event, response.body() as HelpCategories?))
                } else {
                    bus.post(HelpCategoriesFailure(event, response, null))
                }
            }
            5 -> {
                val event = payload as LabelHolder
                val bus = (owner as IdLookupEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(HelpCategoryEvent(event, response.body() as HelpCategory?))
                } else {
                    bus.post(HelpCategoryFailure(event, response, null))
                }
            }
            // From here through kind 12 the roles are swapped: owner holds the request and payload
            // holds the handler. These branches test response.code() directly, without
            // HttpStatusHelper, and check for a mismatch first, so a 204, for example, goes to
            // HistoryListFailure.
            6 -> {
                val event = owner as HistoryEntryHolder
                val bus = (payload as HistoryEventHandler).eventBus
                if (response.code() != 200) {
                    bus.post(HistoryListFailure(event, response, null))
                } else {
                    // The cast to PagedResult with a star projection checks only the outer class.
                    // Its element type is not verified here.
                    bus.post(PagedResultLoaded(event, response.body() as PagedResult<*>?))
                }
            }
            // Same layout as kind 6: any status other than 200 posts ReceiptFailure, and 200 posts
            // the nullable HistoryReceipt body.
            7 -> {
                val event = owner as ReceiptSource
                val bus = (payload as HistoryEventHandler).eventBus
                if (response.code() != 200) {
                    bus.post(ReceiptFailure(event, response, null))
                } else {
                    bus.post(ReceiptEvent(event, response.body() as HistoryReceipt?))
                }
            }
            // Kinds 8 and 9 use postSticky, so EventBus keeps the latest event of each posted
            // class and also hands it to subscribers that register later. Success and failure are
            // both sticky.
            8 -> {
                val event = owner as HistoryLookupRequest
                val bus = (payload as HistoryEventHandler).eventBus
                if (response.code() != 200) {
                    bus.postSticky(InsurerFailure(event, response, null))
                } else {
                    bus.postSticky(ResetEvent(event, 6))
                }
            }
            // On success the body is ignored; only the event type tells subscribers that the call
            // returned 200.
            9 -> {
                val event = owner as ParkingLookupRequest
                val bus = (payload as HistoryEventHandler).eventBus
                if (response.code() != 200) {
                    bus.postSticky(ProfileFailure(event, response, null))
                } else {
                    bus.postSticky(MonthlyReceiptsSentEvent(event, 6))
                }
            }
            // Kinds 10 to 12 take the bus from EventRouter's bus property instead of an eventBus
            // field.
            10 -> {
                val event = owner as StringHolderAlt
                val bus = (payload as EventRouter).bus
                if (response.code() != 200) {
                    bus.post(InboxItemFailure(event, response, null))
                } else {
                    bus.post(InboxItemEvent(event, response.body() as InboxItem?))
                }
            }
            // Only 205 counts as success here. A 200 or 204 reply to this call is posted as
            // InboxItemReadFailure.
            11 -> {
                val event = owner as InboxMarkReadRequest
                val bus = (payload as EventRouter).bus
                if (response.code() != 205) {
                    bus.post(InboxItemReadFailure(event, response, null))
                } else {
                    bus.post(InboxItemReadEvent(event))
                }
            }
            // Success carries no body; InboxUpdatedEvent holds only the request.
            12 -> {
                val event = owner as InboxReceiveRequest
                val bus = (payload as EventRouter).bus
                if (response.code() != 200) {
                    bus.post(InboxUpdateFailure(event, response, null))
                } else {
                    bus.post(InboxUpdatedEvent(event))
                }
            }
            // Kinds 13 onward, and the else branch, go back to owner as the handler (an
            // InsurerEventHandler) and payload as the request. The success event is created first
            // and its body field set afterwards, but always before post, so subscribers receive it
            // filled in.
            13 -> {
                val event = payload as InsurerQuoteStatusHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = InsurerQuoteStatusEvent(event, 6)
                    success.quoteStatus = response.body() as InsurerQuoteStatus?
                    bus.post(success)
                } else {
                    bus.post(BalanceFailure(event, response, null))
                }
            }
            // The body is cast to List<*>, which checks only that it is a List, not the class of
            // its elements.
            14 -> {
                val event = payload as NamedCount
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = ContractListLoad(event, 6)
                    success.items = response.body() as List<*>?
                    bus.post(success)
                } else {
                    bus.post(ContractListFailure(event, response, null))
                }
            }
            // Only 202 is accepted. A 200 reply is posted as TransmissionSubmitFailure.
            15 -> {
                val event = payload as InsurerFormAnswersWrapper
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 202) {
                    bus.post(InsurerFormAcceptedEvent(event))
                } else {
                    bus.post(TransmissionSubmitFailure(event, response, null))
                }
            }
            // On success the body is not read. The status alone picks UserQuoteSubmittedEvent or
            // UserQuoteSubmitFailure.
            16 -> {
                val event = payload as InsurerQuoteBodyHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(UserQuoteSubmittedEvent(event, 6))
                } else {
                    bus.post(UserQuoteSubmitFailure(event, response, null))
                }
            }
            // The list body is passed through ItemListEvent2's constructor rather than assigned
            // afterwards. Its elements are unchecked.
            17 -> {
                val event = payload as InsurerQuoteSelectHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(ItemListEvent2(event, response.body() as List<*>?))
                } else {
                    bus.post(VoucherFailure(event, response, null))
                }
            }
            // Kinds 18, 19 and 26 all decode an InsuranceHybrid body, but each posts its own
            // success and failure classes. A subscriber for one of these kinds therefore receives
            // none of the others' results.
            18 -> {
                val event = payload as InsurerQuoteRequest
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = InsuranceQuoteHybridEvent(event)
                    success.hybrid = response.body() as InsuranceHybrid?
                    bus.post(success)
                } else {
                    bus.post(InsuranceQuoteHybridFailure(event, response, null))
                }
            }
            // Same InsuranceHybrid handling as kind 18, with the request here a CredentialsHolder.
            19 -> {
                val event = payload as CredentialsHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = InsuranceLoginHybridEvent(event)
                    success.hybrid = response.body() as InsuranceHybrid?
                    bus.post(success)
                } else {
                    bus.post(CancelFailure(event, response, null))
                }
            }
            // The list body is assigned after construction. A 200 with no body leaves items null.
            20 -> {
                val event = payload as InsuranceQuotesHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = InsuranceQuotationsEvent(event, 6)
                    success.items = response.body() as List<*>?
                    bus.post(success)
                } else {
                    bus.post(CheckoutFailure(event, response, null))
                }
            }
            // The body is cast to InsuranceChatRequested and assigned before posting; a null body
            // leaves the field null.
            21 -> {
                val event = payload as QuoteChatHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = InsuranceChatRequestedEvent(event, 6)
                    success.insuranceChatRequested = response.body() as InsuranceChatRequested?
                    bus.post(success)
                } else {
                    bus.post(FeedFailure(event, response, null))
                }
            }
            // On success nothing from the body is kept. TextRequestDoneEvent holds only the
            // request.
            22 -> {
                val event = payload as TextRequest
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(TextRequestDoneEvent(event))
                } else {
                    bus.post(TextRequestFailure(event, response, null))
                }
            }
            // The InsuranceChatEnabled body is attached to the chat field before posting.
            23 -> {
                val event = payload as TextPairHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = InsuranceChatEvent(event, 6)
                    success.chat = response.body() as InsuranceChatEnabled?
                    bus.post(success)
                } else {
                    bus.post(InsuranceChatFailure(event, response, null))
                }
            }
            // The list body lands in ListHolder's entries field, with its elements unchecked.
            24 -> {
                val event = payload as InsurerFormRequest
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = ListHolder(event, 6)
                    success.entries = response.body() as List<*>?
                    bus.post(success)
                } else {
                    bus.post(InsurerFormListFailure(event, response, null))
                }
            }
            // Only 202 counts as success, as in kind 15. Any other status, 200 included, posts
            // InsurerQuoteSendFailure.
            25 -> {
                val event = payload as InsurerQuoteCreateHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 202) {
                    bus.post(InsurerQuoteSentEvent(event))
                } else {
                    bus.post(InsurerQuoteSendFailure(event, response, null))
                }
            }
            // The third InsuranceHybrid branch, with its request a DeviceTokenHolder.
            26 -> {
                val event = payload as DeviceTokenHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = DeviceTokenHybridEvent(event)
                    success.hybrid = response.body() as InsuranceHybrid?
                    bus.post(success)
                } else {
                    bus.post(HybridTransmissionFailure(event, response, null))
                }
            }
            // The InsurerPreCheckout body is set on the event after construction and before post.
            27 -> {
                val event = payload as InsurerPreCheckoutRequest
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = InsurerPreCheckoutEvent(event, 6)
                    success.preCheckout = response.body() as InsurerPreCheckout?
                    bus.post(success)
                } else {
                    bus.post(InsurerPreCheckoutFailure(event, response, null))
                }
            }
            // The list body is assigned to items. A 200 with an empty body posts
            // FormQuoteListEvent with items null.
            28 -> {
                val event = payload as EmailHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = FormQuoteListEvent(event, 6)
                    success.items = response.body() as List<*>?
                    bus.post(success)
                } else {
                    bus.post(LoginFailure(event, response, null))
                }
            }
            else -> {
                // Reached for kind 29 and for any value outside 0 to 28. If the objects are not an
                // InsurerFormHolder and an InsurerEventHandler, this cast throws.
                val event = payload as InsurerFormHolder
                val bus = (owner as InsurerEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    val success = DirectDebitCheckoutEvent(event, 6)
                    success.checkout = response.body() as DirectDebitCheckout?
                    bus.post(success)
                } else {
                    bus.post(DirectDebitCheckoutFailure(event, response, null))
                }
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example after a network error.
     * Each kind posts the same failure class its onResponse branch uses for a bad status, but with
     * the response null and the Throwable set, so subscribers can tell the two apart by which of
     * these is present.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            // Kinds 0 to 5 take the bus from owner, matching their onResponse branches.
            0 -> (owner as FuelingEventHandler).eventBus.post(FuelDashboardFailure(payload as IntegerStringPair, null, t))
            1 -> (owner as FuelingEventHandler).eventBus.post(WalletFailure(payload as FuelControlEvent, null, t))
            2 -> (owner as FuelingEventHandler).eventBus.post(MigrationFailure(payload as ExtrasHolder, null, t))
            3 -> (owner as FuelingEventHandler).eventBus.post(FuelingRequestFailure(payload as FuelingRequest, null, t))
            4 -> (owner as IdLookupEventHandler).eventBus.post(HelpCategoriesFailure(payload as HelpCategoriesRequest, null, t))
            5 -> (owner as IdLookupEventHandler).eventBus.post(HelpCategoryFailure(payload as LabelHolder, null, t))
            // Kinds 6 to 12 keep the swapped layout here too: the bus comes from payload and the
            // request from owner.
            6 -> (payload as HistoryEventHandler).eventBus.post(HistoryListFailure(owner as HistoryEntryHolder, null, t))
            7 -> (payload as HistoryEventHandler).eventBus.post(ReceiptFailure(owner as ReceiptSource, null, t))
            // Failures for kinds 8 and 9 stay sticky, as in onResponse.
            8 -> (payload as HistoryEventHandler).eventBus.postSticky(InsurerFailure(owner as HistoryLookupRequest, null, t))
            9 -> (payload as HistoryEventHandler).eventBus.postSticky(ProfileFailure(owner as ParkingLookupRequest, null, t))
            // Kinds 10 to 12 use EventRouter's bus property, as in onResponse.
            10 -> (payload as EventRouter).bus.post(InboxItemFailure(owner as StringHolderAlt, null, t))
            11 -> (payload as EventRouter).bus.post(InboxItemReadFailure(owner as InboxMarkReadRequest, null, t))
            12 -> (payload as EventRouter).bus.post(InboxUpdateFailure(owner as InboxReceiveRequest, null, t))
            // Kinds 13 to 28 and the else case use the InsurerEventHandler in owner and the
            // request in payload.
            13 -> (owner as InsurerEventHandler).eventBus.post(BalanceFailure(payload as InsurerQuoteStatusHolder, null, t))
            14 -> (owner as InsurerEventHandler).eventBus.post(ContractListFailure(payload as NamedCount, null, t))
            15 -> (owner as InsurerEventHandler).eventBus.post(TransmissionSubmitFailure(payload as InsurerFormAnswersWrapper, null, t))
            16 -> (owner as InsurerEventHandler).eventBus.post(UserQuoteSubmitFailure(payload as InsurerQuoteBodyHolder, null, t))
            17 -> (owner as InsurerEventHandler).eventBus.post(VoucherFailure(payload as InsurerQuoteSelectHolder, null, t))
            18 -> (owner as InsurerEventHandler).eventBus.post(InsuranceQuoteHybridFailure(payload as InsurerQuoteRequest, null, t))
            19 -> (owner as InsurerEventHandler).eventBus.post(CancelFailure(payload as CredentialsHolder, null, t))
            20 -> (owner as InsurerEventHandler).eventBus.post(CheckoutFailure(payload as InsuranceQuotesHolder, null, t))
            21 -> (owner as InsurerEventHandler).eventBus.post(FeedFailure(payload as QuoteChatHolder, null, t))
            22 -> (owner as InsurerEventHandler).eventBus.post(TextRequestFailure(payload as TextRequest, null, t))
            23 -> (owner as InsurerEventHandler).eventBus.post(InsuranceChatFailure(payload as TextPairHolder, null, t))
            24 -> (owner as InsurerEventHandler).eventBus.post(InsurerFormListFailure(payload as InsurerFormRequest, null, t))
            25 -> (owner as InsurerEventHandler).eventBus.post(InsurerQuoteSendFailure(payload as InsurerQuoteCreateHolder, null, t))
            26 -> (owner as InsurerEventHandler).eventBus.post(HybridTransmissionFailure(payload as DeviceTokenHolder, null, t))
            27 -> (owner as InsurerEventHandler).eventBus.post(InsurerPreCheckoutFailure(payload as InsurerPreCheckoutRequest, null, t))
            28 -> (owner as InsurerEventHandler).eventBus.post(LoginFailure(payload as EmailHolder, null, t))
            else -> (owner as InsurerEventHandler).eventBus.post(DirectDebitCheckoutFailure(payload as InsurerFormHolder, null, t))
        }
    }
}
