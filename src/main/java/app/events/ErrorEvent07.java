package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event that also forwards a message and a flags value to BaseFailure.
 */
public final class ErrorEvent07 extends BaseFailure {
    public ErrorEvent07(Object source, Response result, Throwable error, String msg, int flags) {
        super(source, result, error, msg, flags);
    }
}
