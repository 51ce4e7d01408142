package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event: holds either the HTTP result or the thrown error, and the other is null.
 */
public final class CallFailure16 extends BaseFailure {
    public CallFailure16(Object request, EventResult body, Throwable error) {
        super(request, body, error);
    }
}
