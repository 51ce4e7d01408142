package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the tolls request posted for a vehicle (ResponseCallback3 branch 7).
 */
public final class DashboardFailure extends BaseFailure {

    public DashboardFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
