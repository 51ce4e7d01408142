/*
 * Hands the source, the Retrofit response and the error to BaseFailure unchanged and keeps no
 * state.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class FuelTypesFailure extends BaseFailure {
    public FuelTypesFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
