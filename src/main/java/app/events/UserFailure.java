package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the user request answered by ResponseCallback3 branch 28, whose success is FlushEvent.
 */
public final class UserFailure extends BaseFailure {

    public UserFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
