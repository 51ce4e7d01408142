/*
 * Failure event that only forwards sender, response and throwable to BaseFailure.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class MagazineDetailFailure extends BaseFailure {
    
    public MagazineDetailFailure(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }
    
}
