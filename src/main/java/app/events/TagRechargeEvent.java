/*
 * A BaseFailure subtype: sender, response and throwable are forwarded unchanged.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class TagRechargeEvent extends BaseFailure {
    
    public TagRechargeEvent(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
