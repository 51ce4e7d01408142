/*
 * Passes the caller's source, Retrofit response and throwable straight to BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class ZalreLorStatementItemFailure extends BaseFailure {
    public ZalreLorStatementItemFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
