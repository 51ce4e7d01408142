package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for schedule calls; all state is held by BaseFailure.
 */
public final class ScheduleFailure2 extends BaseFailure {
    public ScheduleFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
