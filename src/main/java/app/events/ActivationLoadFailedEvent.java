package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of a ActivationLoadHolder request posted by ActivationController: the HTTP response (null on a transport
 * error), the throwable (null on an HTTP error) and an optional message chosen for the status code.
 */
public final class ActivationLoadFailedEvent extends BaseFailure {
    public ActivationLoadFailedEvent(ActivationLoadHolder request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }

    public ActivationLoadFailedEvent(ActivationLoadHolder request, Response response, Throwable throwable, String message, int defaults) {
        super(request, response, throwable, message, defaults);
    }
}
