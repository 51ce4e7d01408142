package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the fine appeal share request (ParamsHolder), posted by ResponseCallback4 kind 17; either the error response or the throwable is set, with the request kept as the source.
 */
public final class ParamsFailure extends BaseFailure {
    public ParamsFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
