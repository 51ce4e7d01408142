/*
 * Passes the caller's source, Retrofit response and throwable unchanged to BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class WalletOrderFailure extends BaseFailure {
    public WalletOrderFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
