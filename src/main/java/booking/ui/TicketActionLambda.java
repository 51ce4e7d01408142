/*
 * Binds a ticket and a raw one-argument callback into a click handler; what reaches the callback
 * depends on kind: the ticket itself, the vehicle's registration plate, or the ticket's order.
 * Because the callback is untyped, the caller must supply one that accepts the argument type of
 * the chosen kind.
 */
package booking.ui;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of three ticket actions chosen by kind; every branch returns Unit.INSTANCE, so callers get no
 * result back.
 */
public final class TicketActionLambda implements Function0 {
    public final int kind;
    /**
     * May be null for kinds 0 and 1, which then do nothing; the default branch requires it.
     */
    public final Function1 callback;
    public final BookedTicket ticket;

    public TicketActionLambda(Function1 function1, BookedTicket bookedTicket, int i) {
        this.kind = i;
        this.callback = function1;
        this.ticket = bookedTicket;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String registrationPlate;
        switch (this.kind) {
            case 0:
                Function1 ticketCallback = this.callback;
                if (ticketCallback != null) {
                    // The ticket is passed even when it is null.
                    ticketCallback.invoke(this.ticket);
                }
                return Unit.INSTANCE;
            case 1:
                Function1 plateCallback = this.callback;
                if (plateCallback == null) {
                    return Unit.INSTANCE;
                }
                BookedTicket bookedTicket = this.ticket;
                if (bookedTicket != null) {
                    Vehicle vehicle = bookedTicket.getVehicle();
                    registrationPlate = vehicle != null ? vehicle.getRegistrationPlate() : null;
                } else {
                    registrationPlate = null;
                }
                // Still called when the ticket or its vehicle is missing, with null as the plate.
                plateCallback.invoke(registrationPlate);
                return Unit.INSTANCE;
            default:
                // No null checks here: a null ticket or callback throws NullPointerException,
                // while a null order is passed on as is.
                BookingOrder order = this.ticket.getOrder();
                this.callback.invoke(order);
                return Unit.INSTANCE;
        }
    }
}
