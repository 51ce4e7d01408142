package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for token calls; all state is held by BaseFailure.
 */
public final class TokenFailure2 extends BaseFailure {
    public TokenFailure2(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
