package app.events;

import retrofit2.Response;
import failure.BaseFailure;

/**
 * Failure event for card calls; all state is held by BaseFailure.
 */
public final class CardFailure2 extends BaseFailure {
    public CardFailure2(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
