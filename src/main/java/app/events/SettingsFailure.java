package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Adds no fields. Source, result and cause go to BaseFailure unchanged.
 */
public final class SettingsFailure extends BaseFailure {

    public SettingsFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
