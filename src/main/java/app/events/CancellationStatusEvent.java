/*
 * Success event carrying a CancellationStatus, with the CancellationHolder request as BaseEvent
 * source and fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;

public final class CancellationStatusEvent extends BaseEvent {
    public final CancellationStatus status;

    public CancellationStatusEvent(final CancellationHolder holder, final CancellationStatus status) {
        super(holder, 6);
        this.status = status;
    }
}
