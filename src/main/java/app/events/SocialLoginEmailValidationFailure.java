/*
 * Failure event for social login email validation; it passes the source, Response and Throwable
 * unchanged to BaseFailure.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class SocialLoginEmailValidationFailure extends BaseFailure {
    public SocialLoginEmailValidationFailure(Object source, Response result, Throwable throwable) {
        super(source, result, throwable);
    }
}
