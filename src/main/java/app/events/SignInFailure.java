/*
 * Failure event that passes its request, Response and Throwable to BaseFailure unchanged.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class SignInFailure extends BaseFailure {
    public SignInFailure(Object request, Response body, Throwable error) {
        super(request, body, error);
    }
}
