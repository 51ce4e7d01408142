package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for notice calls; all state is held by BaseFailure.
 */
public final class NoticeFailure extends BaseFailure {
    public NoticeFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
