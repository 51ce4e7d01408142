/*
 * Failure event forwarding source, response and error to BaseFailure; it adds no fields or
 * message.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class BalancePaymentMethodFailure extends BaseFailure {
    public BalancePaymentMethodFailure(Object source, Response result, Throwable error) {
        super(source, result, error);
    }
}
