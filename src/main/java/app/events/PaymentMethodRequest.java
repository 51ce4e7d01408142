package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

/**
 * Request to register the card payment of a checkout with the given company ("zurich" or
 * "tokio"); answered by ResultCallback kind 11 with a PaymentMethodEventAlt or a RefundFailed.
 */
public final class PaymentMethodRequest {
    public final InsurerFormAnswersBody body;
    public final String company;

    public PaymentMethodRequest(InsurerFormAnswersBody body, String company) {
        this.body = body;
        this.company = company;
    }
}
