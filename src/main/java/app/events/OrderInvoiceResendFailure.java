/*
 * Failure event forwarding request, response body and error to BaseFailure as given.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class OrderInvoiceResendFailure extends BaseFailure {
    public OrderInvoiceResendFailure(Object request, Response body, Throwable error) {
        super(request, body, error);
    }
}
