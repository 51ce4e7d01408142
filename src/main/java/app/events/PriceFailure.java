package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Forwards source, result and cause to BaseFailure unchanged. It declares no fields.
 */
public final class PriceFailure extends BaseFailure {

    public PriceFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
