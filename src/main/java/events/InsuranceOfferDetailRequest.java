package events;


/**
 * Asks for one offer with the given plan; the reply is an InsuranceOfferDetailEvent or an InsuranceErrorEvent carrying this request.
 */
public final class InsuranceOfferDetailRequest {
    public final long offerId;
    public final long planId;

    public InsuranceOfferDetailRequest(long offerId, long planId) {
        this.offerId = offerId;
        this.planId = planId;
    }
}
