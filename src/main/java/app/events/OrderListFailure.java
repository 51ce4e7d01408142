package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the fine appeal payment order lookup (OrderListHolder), posted by ResponseCallback4 kind 19; either the error response or the throwable is set, with the request kept as the source.
 */
public final class OrderListFailure extends BaseFailure {
    public OrderListFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
