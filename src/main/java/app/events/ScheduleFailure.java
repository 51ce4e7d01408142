package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Forwards source, result and cause unchanged. It adds no state.
 */
public final class ScheduleFailure extends BaseFailure {

    public ScheduleFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
