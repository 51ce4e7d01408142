package app.events;

/**
 * 3DS fingerprint request for one order payment, posted by BasePaymentActivity; the order id and
 * category form the 3DS path. RequestEventHandler sends them to
 * ChargebackApi.getPaymentFingerprint and ResponseCallback2 kind 9 answers with a FingerprintEvent
 * or a ReportFailure carrying this request.
 */
public final class FingerprintRequest {
    public final Long orderId;
    public final String category;

    public FingerprintRequest(Long orderId, String category) {
        this.orderId = orderId;
        this.category = category;
    }
}
