package events;

import java.math.BigDecimal;

/**
 * Request to confirm a payment method with the amount charged to the card
 * (UserApi.verifyPaymentMethod), posted by ValidatePaymentValueActivity; UserHandler answers with
 * a ProductOrderCreated or a ValuedPaymentProductOrderError carrying this request.
 */
public final class ValuePaymentRequest {
    public final Long paymentMethodId;
    /** The amount the user read on the card statement. */
    public final Float verifyAmount;
    public final Long productId;
    public final String category;
    /** The order total. */
    public final Float amount;
    public final Integer installments;
    public final BigDecimal units;

    public ValuePaymentRequest(Long paymentMethodId, Float verifyAmount, Long productId, String category,
                               Float amount, Integer installments, BigDecimal units) {
        this.paymentMethodId = paymentMethodId;
        this.verifyAmount = verifyAmount;
        this.productId = productId;
        this.category = category;
        this.amount = amount;
        this.installments = installments;
        this.units = units;
    }
}
