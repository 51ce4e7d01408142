package app.events;

import java.math.BigDecimal;

/**
 * Request to pay a product order, with the same values as PaymentFlow but no quantity: the product
 * id, payment type, total and units. OrderEventHandler sends them to the order API (the quantity
 * argument left null) and ResponseCallback kind 1 stores the returned order and answers with an
 * OrderLoadedEvent or a ProductOrderFailure carrying this request.
 */
public final class ProductOrderRequest {
    public final Long first;
    public final String second;
    public final Float third;
    public final BigDecimal fourth;

    public ProductOrderRequest(Long first, String second, Float third, BigDecimal fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
