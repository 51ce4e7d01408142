/*
 * Hands the source, the Retrofit response and the error to BaseFailure unchanged and adds no
 * state.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class HistoryListFailure extends BaseFailure {
    public HistoryListFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
