package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure carrying its sender, the Response message and the cause.
 */
public final class FareFailure extends BaseFailure {
    public FareFailure(Object obj, Response message, Throwable cause) {
        super(obj, message, cause);
    }
}
