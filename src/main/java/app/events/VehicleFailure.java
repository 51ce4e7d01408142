package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Forwards source, result and cause to BaseFailure. It keeps no state of its own.
 */
public final class VehicleFailure extends BaseFailure {

    public VehicleFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
