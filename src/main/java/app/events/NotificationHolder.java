package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

/**
 * Gas station search around a location, posted by the fuel screens; the fueling handler sends the body to FuelingApi.findGasStations and ResponseCallback4 kind 28 answers with a PaymentItemsEvent or a GasStationSearchFailure carrying this request.
 */
public final class NotificationHolder {
    public final BusinessCardBody body;

    public NotificationHolder(BusinessCardBody body) {
        this.body = body;
    }
}
