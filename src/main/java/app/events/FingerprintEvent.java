/*
 * Event holding a payment fingerprint and a boolean flag, with a FingerprintRequest as sender.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;

public final class FingerprintEvent extends BaseEvent {
    
    public final PaymentFingerprint fingerprint;
    public final boolean fingerprintFlag;
    
    public FingerprintEvent(FingerprintRequest sender, PaymentFingerprint fingerprint, boolean fingerprintFlag) {
        // Status is fixed at 6 rather than supplied by the caller.
        super(sender, 6);
        this.fingerprint = fingerprint;
        this.fingerprintFlag = fingerprintFlag;
    }
    
}
