/*
 * Failure event with no fields of its own; source, eventResult and error pass to BaseFailure's
 * three-argument constructor.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class BankDebitIssuerLoadFailure extends BaseFailure {
    public BankDebitIssuerLoadFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
