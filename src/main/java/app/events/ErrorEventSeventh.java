package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event holding its source, result and throwable; no extra fields.
 */
public final class ErrorEventSeventh extends BaseFailure {

    public ErrorEventSeventh(Object src, EventResult res, Throwable error) {
        super(src, res, error);
    }
}
