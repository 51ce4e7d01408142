package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

/**
 * Dealership search around a location for one brand, posted by DealershipsActivity; MonthlyEventSubscriber sends the body to the dealership API and ResponseCallback4 kind 9 answers with a TicketListEvent or a MagazineDetailFailure carrying this request.
 */
public final class MagazineDetailContext {
    public final BusinessCardBody body;

    public MagazineDetailContext(BusinessCardBody body) {
        this.body = body;
    }
}
