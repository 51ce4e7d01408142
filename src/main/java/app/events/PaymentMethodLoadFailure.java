/*
 * Failure reply to a ProductPaymentRequest; it passes the request, Response and Throwable
 * unchanged to BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class PaymentMethodLoadFailure extends BaseFailure {
    public PaymentMethodLoadFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
