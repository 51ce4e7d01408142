package app.events;

/**
 * Request to prepare a micro-insurance order, posted by MicroInsuranceActivity; NetworkEventHandler
 * passes the fields in order to MicroInsuranceOrderApi.prepareOrder (preferred payment method id, preferred
 * wallet, selected wallet, registration plate), and ApiCallback kind 1 answers with a
 * MicroInsuranceEvent or a PrepareOrderFailed carrying this request.
 */
public final class PaymentConfirmRequest {
    public final Long first;
    public final String second;
    public final String third;
    public final String fourth;

    public PaymentConfirmRequest(Long first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
