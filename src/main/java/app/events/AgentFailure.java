package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for agent calls; all state is held by BaseFailure.
 */
public final class AgentFailure extends BaseFailure {
    public AgentFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
