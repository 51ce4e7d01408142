package app.events;

import failures.BaseFailure;
import app.fuel.api.EventResult;

/**
 * Despite its name this extends BaseFailure and carries a failure.
 */
public final class TagRechargeEvent extends BaseFailure {
    
    public TagRechargeEvent(Object sender, EventResult event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
