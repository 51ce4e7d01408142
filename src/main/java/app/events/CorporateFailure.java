/*
 * Distinct BaseFailure subtype that hands source, Retrofit response and cause unchanged to the
 * superclass constructor.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class CorporateFailure extends BaseFailure {

    public CorporateFailure(final Object eventSource, final Response eventResult, final Throwable cause) {
        super(eventSource, eventResult, cause);
    }

}
