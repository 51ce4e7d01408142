package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the TextRequest request, posted by ApiCallback3: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class TextRequestFailure extends BaseFailure {
    public TextRequestFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
