package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for balance calls; all state is held by BaseFailure.
 */
public final class BalanceFailure2 extends BaseFailure {
    public BalanceFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
