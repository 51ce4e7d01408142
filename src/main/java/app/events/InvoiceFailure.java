/*
 * Failure subtype that forwards source, Response and Throwable unchanged to BaseFailure and adds
 * no state.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class InvoiceFailure extends BaseFailure {
    public InvoiceFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
