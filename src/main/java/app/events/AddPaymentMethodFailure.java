/*
 * Failure event with only the five-argument form; message and flags pass to BaseFailure unchanged.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class AddPaymentMethodFailure extends BaseFailure {
    public AddPaymentMethodFailure(Object source, Response result, Throwable error, String msg, int flags) {
        super(source, result, error, msg, flags);
    }
}
