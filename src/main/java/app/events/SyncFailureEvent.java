package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * A failed background sync of the session's data; without a request it belongs to no screen's
 * request, and the home screens report it.
 */
public final class SyncFailureEvent extends BaseFailure {
    public SyncFailureEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
