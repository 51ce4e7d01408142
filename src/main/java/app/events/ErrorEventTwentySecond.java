package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event holding its source, result and throwable; no extra fields.
 */
public final class ErrorEventTwentySecond extends BaseFailure {

    public ErrorEventTwentySecond(Object src, EventResult res, Throwable error) {
        super(src, res, error);
    }
}
