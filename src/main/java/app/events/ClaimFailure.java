/*
 * Failure subtype that forwards source, Response and Throwable unchanged to BaseFailure and adds
 * no state.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class ClaimFailure extends BaseFailure {
    public ClaimFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
