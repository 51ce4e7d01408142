package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the fine appeal payment order creation (FineAppealHolder), posted by ResponseCallback4 kind 18; either the error response or the throwable is set, with the request kept as the source.
 */
public final class OrderFlowFailure extends BaseFailure {
    public OrderFlowFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
