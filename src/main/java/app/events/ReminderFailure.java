package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Adds no fields. Its three arguments go to BaseFailure unchanged.
 */
public final class ReminderFailure extends BaseFailure {

    public ReminderFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
