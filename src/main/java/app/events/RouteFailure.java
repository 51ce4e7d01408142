package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for route calls; all state is held by BaseFailure.
 */
public final class RouteFailure extends BaseFailure {
    public RouteFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
