/*
 * Result event holding the TrustedDeviceSheet reply for an EmailVerificationHolder request, which
 * is passed to BaseEvent as the tag with code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;

public final class TrustedDeviceSheetEvent extends BaseEvent {

    public final TrustedDeviceSheet trustedDeviceSheet;

    public TrustedDeviceSheetEvent(EmailVerificationHolder nameHolder2, TrustedDeviceSheet sheet) {
        super(nameHolder2, 6);
        this.trustedDeviceSheet = sheet;
    }
}
