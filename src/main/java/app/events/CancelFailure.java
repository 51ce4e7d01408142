package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Passes source, result and cause through to BaseFailure unchanged. It adds no fields.
 */
public final class CancelFailure extends BaseFailure {

    public CancelFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
