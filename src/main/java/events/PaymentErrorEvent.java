package events;

import failure.BaseFailure;
import retrofit2.Response;

/** A TagPaymentRequest failed; a 412 reply may carry the out-of-city message. */
public final class PaymentErrorEvent extends BaseFailure {
    public PaymentErrorEvent(TagPaymentRequest request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
