/*
 * Failure event with no extra state; the source, response and error are handed to BaseFailure
 * unchanged.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class MaintenanceItemFailure extends BaseFailure {
    public MaintenanceItemFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
