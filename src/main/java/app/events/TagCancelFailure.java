/*
 * Failure event for a tag cancel request; all three arguments go unchanged to BaseFailure.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class TagCancelFailure extends BaseFailure {
    
    public TagCancelFailure(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
