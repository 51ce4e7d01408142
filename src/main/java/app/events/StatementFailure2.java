package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for statement calls; all state is held by BaseFailure.
 */
public final class StatementFailure2 extends BaseFailure {
    public StatementFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
