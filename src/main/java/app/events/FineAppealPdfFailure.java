package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the fine appeal item deletion (FineAppealPdfHolder), posted by ResponseCallback4 kind 15; either the error response or the throwable is set, with the request kept as the source.
 */
public final class FineAppealPdfFailure extends BaseFailure {
    public FineAppealPdfFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
