/*
 * Failure event for a transmission submit request, forwarding source, response and error to
 * BaseFailure.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class TransmissionSubmitFailure extends BaseFailure {
    public TransmissionSubmitFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
