package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for statement calls; all state is held by BaseFailure.
 */
public final class StatementFailure2 extends BaseFailure {
    public StatementFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
