package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Forwards source, result and cause to BaseFailure. It declares no state of its own.
 */
public final class StatementFailure extends BaseFailure {

    public StatementFailure(final Object eventSource, final EventResult eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
