package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for report calls; all state is held by BaseFailure.
 */
public final class ReportFailure extends BaseFailure {
    public ReportFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
