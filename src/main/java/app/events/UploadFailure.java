package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Adds no fields. Source, result and cause pass to BaseFailure unchanged.
 */
public final class UploadFailure extends BaseFailure {

    public UploadFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
