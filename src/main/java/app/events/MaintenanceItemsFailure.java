/*
 * Failure event that keeps nothing itself and passes the source, response and error on to
 * BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class MaintenanceItemsFailure extends BaseFailure {
    public MaintenanceItemsFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
