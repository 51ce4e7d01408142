package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Forwards source, result and cause to BaseFailure. It adds no state of its own.
 */
public final class TollFailure extends BaseFailure {

    public TollFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
