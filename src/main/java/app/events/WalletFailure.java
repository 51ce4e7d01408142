package app.events;

import app.fuel.api.EventResult;
import failure.BaseFailure;

/**
 * Failure event for wallet calls; all state is held by BaseFailure.
 */
public final class WalletFailure extends BaseFailure {
    public WalletFailure(Object source, EventResult eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
