package app.events;

/**
 * Request to cancel the pending order with the given id (the external reference when there is
 * one); ResponseCallback4 kind 0 answers with a sticky ResumeEvent or CorporateOrderCancelFailure.
 */
public final class PaymentContext {
    public final Long id;

    public PaymentContext(Long id) {
        this.id = id;
    }
}
