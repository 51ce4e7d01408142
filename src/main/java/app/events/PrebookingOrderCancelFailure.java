/*
 * Failure event that passes the request source, retrofit Response and Throwable unchanged to
 * BaseFailure.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class PrebookingOrderCancelFailure extends BaseFailure {
    public PrebookingOrderCancelFailure(Object source, Response result, Throwable throwable) {
        super(source, result, throwable);
    }
}
