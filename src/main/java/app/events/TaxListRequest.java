package app.events;

import java.util.List;

/**
 * Request for the details of a vehicle's debits (fines): the vehicle's plate, RENAVAM, owner's
 * document and state, and the ids of the debits. VehicleTaxEventHandler answers it through ResponseCallback3
 * kind 0 with an ItemListFetched holding the debits, or a TicketDetailsFailure.
 */
public final class TaxListRequest {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final List<Long> fifth;

    public TaxListRequest(String plate, String renavam, String ownersDocument, String state, List<Long> ticketIds) {
        this.first = plate;
        this.second = renavam;
        this.third = ownersDocument;
        this.fourth = state;
        this.fifth = ticketIds;
    }
}
