package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event: holds either the HTTP result or the thrown error, and the other is null.
 */
public final class CallFailure3 extends BaseFailure {
    public CallFailure3(Object request, EventResult body, Throwable error) {
        super(request, body, error);
    }
}
