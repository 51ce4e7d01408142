/*
 * Ticket pre-checkout request wrapping a ParkingCheckoutRequest so it can be posted as its own
 * event type.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest;

public final class TicketPreCheckoutHolder {
    public final ParkingCheckoutRequest request;

    public TicketPreCheckoutHolder(ParkingCheckoutRequest request) {
        this.request = request;
    }
}
