package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event holding its source, result and throwable; no extra fields.
 */
public final class ErrorEventEleventh extends BaseFailure {

    public ErrorEventEleventh(Object src, Response res, Throwable error) {
        super(src, res, error);
    }
}
