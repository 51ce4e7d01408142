/*
 * Failure event passing request, Retrofit response and error to BaseFailure as given.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class CheckoutStatusFailure extends BaseFailure {
    public CheckoutStatusFailure(Object request, Response body, Throwable error) {
        super(request, body, error);
    }
}
