/*
 * Failure subtype that passes its source, Response and Throwable straight to BaseFailure, adding
 * no fields.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class BranchFailure extends BaseFailure {
    public BranchFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
