package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event that passes source, result and error unchanged to BaseFailure.
 */
public final class ErrorEvent24 extends BaseFailure {
    public ErrorEvent24(Object source, EventResult result, Throwable error) {
        super(source, result, error);
    }
}
