package app.events

import api.InsurerApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each handler starts one asynchronous call and returns at once. The numeric code goes to the
 * callback together with this handler and the original event, so the result can be matched back to
 * its request.
 */
class ApiEventHandler2 {
    /**
     * Both properties must be assigned before the bus delivers any event. Otherwise the first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var eventBus: EventBus
    lateinit var api: InsurerApi

    /** The journey version reply is posted sticky by ResultCallback kind 17 as a ParamsEvent. */
    @Subscribe fun onEvent(event: InsurerJourneyRequest) {
        api.getJourneyVersion().enqueue(ResultCallback(17, this, event))
    }

    // The next four events are not served by this handler and always fail.
    @Subscribe fun onEvent(event: InsurerSyncRequest) {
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
     * ResponseCallback and ApiCallback reuse the same numbers: 18 to 23 occur under both, and 22
     * appears here and at the hybrid transmission call. A code identifies a request only together
     * with the callback class.
     */
    @Subscribe fun onEvent(event: InsurerContactsRequest) {
        api.getInsurerContacts(event.value).enqueue(ResponseCallback(22, this, event))
    }
    @Subscribe fun onEvent(event: InsurerCheckoutHolder2) {
        api.submitCheckoutOrder(event.body).enqueue(ApiCallback(3, this, event))
    }
    /**
     * The event parameter is nullable, and getQuoteChat takes no arguments. A null event is
     * therefore passed on to the callback unchanged.
     */
    @Subscribe fun onEvent(event: QuoteChatRequest?) {
        api.getQuoteChat().enqueue(ApiCallback(18, this, event))
    }
    @Subscribe fun onEvent(event: QuoteChatEnabledRequest) {
        api.getQuoteChatEnabled(event.value).enqueue(ApiCallback(19, this, event))
    }
    /**
     * EmailHolder starts a transmission with its value. InsurerFormHolder2 then submits the
     * answers through a separate call, so both events are needed to complete one transmission.
     */
    @Subscribe fun onEvent(event: EmailHolder) {
        api.startTransmission(event.value).enqueue(ApiCallback(20, this, event))
    }
    @Subscribe fun onEvent(event: InsurerFormHolder2) {
        api.submitTransmission(event.answers).enqueue(ApiCallback(21, this, event))
    }
    @Subscribe fun onEvent(event: HybridTransmissionRequest) {
        api.getHybridTransmission(event.value).enqueue(ApiCallback(22, this, event))
    }
    @Subscribe fun onEvent(event: DirectDebitTransmissionRequest) {
        api.getDirectDebitTransmission(event.key, event.value).enqueue(ApiCallback(23, this, event))
    }

    /**
     * From here the ResponseCallback codes run from 13 to 29 with 22 skipped, because 22 is
     * already taken by the contacts request above.
     */
    @Subscribe fun onEvent(event: InsurerDetailsRequest) {
        api.getInsurerDetails(event.value).enqueue(ResponseCallback(13, this, event))
    }
    @Subscribe fun onEvent(event: InsurerPlansRequest) {
        api.getInsurerPlans(event.key, event.value).enqueue(ResponseCallback(14, this, event))
    }
    @Subscribe fun onEvent(event: PlanCoveragesRequest) {
        api.getPlanCoverages(event.key, event.value).enqueue(ResponseCallback(15, this, event))
    }
    @Subscribe fun onEvent(event: InsuranceProposalRequest) {
        api.getInsuranceProposal(event.value).enqueue(ResponseCallback(16, this, event))
    }
    @Subscribe fun onEvent(event: SendInsuranceProposalRequest) {
        api.sendInsuranceProposal(event.key, event.body).enqueue(ResponseCallback(17, this, event))
    }
    @Subscribe fun onEvent(event: ProposalStatusRequest) {
        api.getProposalStatus(event.value).enqueue(ResponseCallback(18, this, event))
    }
    @Subscribe fun onEvent(event: PolicyDocumentRequest) {
        api.getPolicyDocument(event.key, event.value).enqueue(ResponseCallback(19, this, event))
    }
    @Subscribe fun onEvent(event: InsurancePoliciesRequest) {
        api.getInsurancePolicies(event.value).enqueue(ResponseCallback(20, this, event))
    }
    @Subscribe fun onEvent(event: UpdateInsuranceQuoteRequest) {
        api.updateInsuranceQuote(event.key, event.body).enqueue(ResponseCallback(21, this, event))
    }
    @Subscribe fun onEvent(event: QuoteInstallmentsRequest) {
        api.getQuoteInstallments(event.key, event.value).enqueue(ResponseCallback(23, this, event))
    }
    @Subscribe fun onEvent(event: InsurerQuotesRequest) {
        api.getInsurerQuotes(event.value).enqueue(ResponseCallback(24, this, event))
    }
    @Subscribe fun onEvent(event: InsurerPaymentTermsRequest) {
        api.getInsurerPaymentTerms(event.value).enqueue(ResponseCallback(25, this, event))
    }
    @Subscribe fun onEvent(event: InsurerPaymentDaysRequest) {
        api.getInsurerPaymentDays(event.value).enqueue(ResponseCallback(26, this, event))
    }
    @Subscribe fun onEvent(event: InsurerPaymentFormRequest) {
        api.getInsurerPaymentForm(event.value).enqueue(ResponseCallback(27, this, event))
    }
    @Subscribe fun onEvent(event: InsurerPaymentOptionsRequest) {
        api.getInsurerPaymentOptions(event.key, event.value).enqueue(ResponseCallback(28, this, event))
    }
    @Subscribe fun onEvent(event: InsurerPaymentResultRequest) {
        api.getInsurerPaymentResult(event.value).enqueue(ResponseCallback(29, this, event))
    }

    /**
     * The ApiCallback codes in this block run from 0 to 17. Code 3 is skipped because the checkout
     * order above uses it.
     */
    @Subscribe fun onEvent(event: DeleteInsurerRequest) {
        api.deleteInsurer(event.value).enqueue(ApiCallback(0, this, event))
    }
    @Subscribe fun onEvent(event: IntegerHolder) {
        api.getDirectDebitBanks(event.value).enqueue(ApiCallback(1, this, event))
    }
    @Subscribe fun onEvent(event: InsurerCheckoutHolder) {
        api.submitDirectDebitOrder(event.token, event.body).enqueue(ApiCallback(2, this, event))
    }
    @Subscribe fun onEvent(event: ListInsurersRequest) {
        api.listInsurers(event.value).enqueue(ApiCallback(4, this, event))
    }
    @Subscribe fun onEvent(event: TokenHolder) {
        api.getCheckoutProcessing(event.token, event.value).enqueue(ApiCallback(5, this, event))
    }
    @Subscribe fun onEvent(event: DeleteInsurancePolicyRequest) {
        api.deleteInsurancePolicy(event.value).enqueue(ApiCallback(6, this, event))
    }
    @Subscribe fun onEvent(event: InformChatRequest) {
        api.getInformChatRequest(event.key, event.value).enqueue(ApiCallback(7, this, event))
    }
    @Subscribe fun onEvent(event: BillingChatRequest) {
        api.getBillingChat(event.value).enqueue(ApiCallback(8, this, event))
    }
    /**
     * The key, value and body go to submitUserQuote in exactly this order. Swapping the event
     * fields would change which argument each one fills.
     */
    @Subscribe fun onEvent(event: InsurerQuoteRequest) {
        api.submitUserQuote(event.key, event.value, event.body).enqueue(ApiCallback(9, this, event))
    }
    @Subscribe fun onEvent(event: QuoteStatusRequest) {
        api.getQuoteStatus(event.key, event.value).enqueue(ApiCallback(10, this, event))
    }
    /**
     * startQuote takes the body first and the token second. This is the reverse of
     * submitDirectDebitOrder, which takes the token first.
     */
    @Subscribe fun onEvent(event: InsurerQuoteHolder) {
        api.startQuote(event.body, event.token).enqueue(ApiCallback(11, this, event))
    }
    @Subscribe fun onEvent(event: InsurerFormHolder) {
        api.createInsuranceQuote(event.answers).enqueue(ApiCallback(12, this, event))
    }
    @Subscribe fun onEvent(event: DeleteInsuranceQuoteRequest) {
        api.deleteInsuranceQuote(event.value).enqueue(ApiCallback(13, this, event))
    }
    @Subscribe fun onEvent(event: InsuranceQuotesRequest) {
        api.getInsuranceQuotes(event.value).enqueue(ApiCallback(14, this, event))
    }
    @Subscribe fun onEvent(event: HybridQuoteSelection) {
        api.selectHybridQuote(event.key, event.body).enqueue(ApiCallback(15, this, event))
    }
    @Subscribe fun onEvent(event: BpoQuoteRequest) {
        api.getBpoQuote(event.value).enqueue(ApiCallback(16, this, event))
    }
    /**
     * selectQuotes takes no arguments, so the event is used only to identify the result in the
     * callback.
     */
    @Subscribe fun onEvent(event: SelectQuotesRequest) {
        api.selectQuotes().enqueue(ApiCallback(17, this, event))
    }
}
