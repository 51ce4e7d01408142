/*
 * Immutable request bundling a primitive long id, a fingerprint key string and a
 * PaymentFingerprintBody; only id cannot be null.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;

public final class PaymentFingerprintRequest {
    public final long id;
    public final String fingerprintKey;
    public final PaymentFingerprintBody body;

    public PaymentFingerprintRequest(long id, String fingerprintKey, PaymentFingerprintBody body) {
        this.id = id;
        this.fingerprintKey = fingerprintKey;
        this.body = body;
    }
}
