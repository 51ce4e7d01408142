/*
 * Forwards the source, the Retrofit response and the error to BaseFailure unchanged, with no added
 * state.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class HeatMapFailure extends BaseFailure {
    public HeatMapFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
