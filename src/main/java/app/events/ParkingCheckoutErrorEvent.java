/*
 * Event holding a ParkingCheckoutError from a TicketPreCheckoutHolder source; the error is kept by
 * reference and the result code passed to BaseEvent is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingCheckoutError;

public final class ParkingCheckoutErrorEvent extends BaseEvent {

    public final ParkingCheckoutError error;

    public ParkingCheckoutErrorEvent(final TicketPreCheckoutHolder eventSource,
        final ParkingCheckoutError error) {
        super(eventSource, 6);
        this.error = error;
    }

}
