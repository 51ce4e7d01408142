package app.events;

import java.math.BigDecimal;

/**
 * Request for the payment method data of a product order, posted by CreatePaymentMethodActivity
 * with the payment method id, product id, ticket, total and units; ApiEventSubscriber sends the
 * values to the payment method lookup and ResponseCallback (the default kind) answers with a
 * PaymentMethodEvent or a PaymentMethodLoadFailure carrying this request.
 */
public final class ProductPaymentRequest {
    public final Long userId;
    public final Long itemId;
    public final String description;
    public final Float amount;
    public final BigDecimal total;

    public ProductPaymentRequest(Long userId, Long itemId, String description, Float amount, BigDecimal total) {
        this.userId = userId;
        this.itemId = itemId;
        this.description = description;
        this.amount = amount;
        this.total = total;
    }
}
