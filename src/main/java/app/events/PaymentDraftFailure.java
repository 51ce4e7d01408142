package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure reply to the PaymentDraft request, posted by ResponseCallback: holds either the error
 * response or the thrown error, and the other is null.
 */
public final class PaymentDraftFailure extends BaseFailure {
    public PaymentDraftFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
