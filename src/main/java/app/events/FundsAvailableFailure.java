package app.events;

import failure.BaseFailure;

import retrofit2.Response;

/**
 * Failure type that passes tag, response and throwable on to BaseFailure.
 */
public final class FundsAvailableFailure extends BaseFailure {

    /** Set by the funds screen when the failure arrived during a pull-to-refresh. */
    public boolean fromRefresh;

    public FundsAvailableFailure(Object tag, Response response, Throwable throwable) {
        super(tag, response, throwable);
    }

}
