package events;

/**
 * Asks for the state of a fueling session; the reply is a FuelSessionUpdateEvent or a
 * FuelErrorEvent carrying this request. A wallet and a payment method id are not sent together.
 */
public final class FuelStatusRequest {
    public final Long sessionId;
    public final Long paymentMethodId;
    public final String googlePay;
    public final String wallet;

    public FuelStatusRequest(Long sessionId, Long paymentMethodId, String googlePay, String wallet) {
        this.sessionId = sessionId;
        this.paymentMethodId = paymentMethodId;
        this.googlePay = googlePay;
        this.wallet = wallet;
    }
}
