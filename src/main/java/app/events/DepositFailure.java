/*
 * Failure subtype that passes its source, Response and Throwable straight to BaseFailure, adding
 * no fields.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class DepositFailure extends BaseFailure {
    public DepositFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
