/*
 * Failure event passing source, Retrofit response and error unchanged to BaseFailure; adds no
 * state.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class BillingConfigUpdateFailure extends BaseFailure {
    public BillingConfigUpdateFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
