package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Adds no state of its own. Source, result and cause go to BaseFailure unchanged.
 */
public final class ChargeFailure extends BaseFailure {

    public ChargeFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
