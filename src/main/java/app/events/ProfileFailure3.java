package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for profile calls; all state is held by BaseFailure.
 */
public final class ProfileFailure3 extends BaseFailure {
    public ProfileFailure3(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
