package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for sync calls; all state is held by BaseFailure.
 */
public final class SyncFailure2 extends BaseFailure {
    public SyncFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
