package app.events;

import java.math.BigDecimal;

/**
 * Request for the payment types available to a product purchase, posted by
 * SelectPaymentMethodActivity with the product id, payment type, total, quantity and units;
 * OrderEventHandler sends the five values in order and ResponseCallback kind 4 answers with a
 * PaymentTypesEvent or an ExpiryFailure carrying this request.
 */
public final class PaymentFlow {
    public final Long first;
    public final String second;
    public final Float third;
    public final Integer fourth;
    public final BigDecimal fifth;

    public PaymentFlow(Long first, String second, Float third, Integer fourth, BigDecimal fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
