package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Adds no state. It forwards source, result and cause unchanged to BaseFailure.
 */
public final class ActivationFailure extends BaseFailure {

    public ActivationFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
