package events;

import br.com.dormerix.zonaazul.model.ZalreLorOrderRequestBody;

/**
 * Orders and pays new tags for the recipient, phone and address in body. Answered by PaymentEvent
 * or PaymentErrorEvent carrying this request.
 */
public final class TagPaymentRequest {
    public final ZalreLorOrderRequestBody body;

    public TagPaymentRequest(ZalreLorOrderRequestBody body) {
        this.body = body;
    }
}
