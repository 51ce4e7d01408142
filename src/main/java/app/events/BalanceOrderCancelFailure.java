/*
 * Failure event using BaseFailure's three-argument form, so it takes no message or flags.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class BalanceOrderCancelFailure extends BaseFailure {
    public BalanceOrderCancelFailure(Object source, Response result, Throwable throwable) {
        super(source, result, throwable);
    }
}
