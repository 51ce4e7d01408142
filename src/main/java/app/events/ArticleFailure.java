package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the magazine article request (ArticleHolder), posted by ResponseCallback4 kind 10; either the error response or the throwable is set, with the request kept as the source.
 */
public final class ArticleFailure extends BaseFailure {
    public ArticleFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
