package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the InsurerQuoteCreateHolder request, posted by ApiCallback3: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class InsurerFormSubmitFailure extends BaseFailure {
    public InsurerFormSubmitFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
