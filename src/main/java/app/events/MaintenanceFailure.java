package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * A type-only failure. Source, result and cause go straight to BaseFailure.
 */
public final class MaintenanceFailure extends BaseFailure {

    public MaintenanceFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
