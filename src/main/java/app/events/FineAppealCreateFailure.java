/*
 * Passes its source, Retrofit response and error straight to BaseFailure and keeps no fields of
 * its own.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class FineAppealCreateFailure extends BaseFailure {
    public FineAppealCreateFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
