package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * The validation was refused (400 empty data, 409 document taken, 412 e-mail taken) or failed in
 * transport (no response, the throwable set).
 */
public final class ValidateUserErrorEvent extends BaseFailure {
    public ValidateUserErrorEvent(ValidateUserRequest request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
