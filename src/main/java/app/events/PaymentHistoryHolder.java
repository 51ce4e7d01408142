package app.events;

import br.com.dormerix.zonaazul.model.FuelOrderRequest;

/**
 * Request to place a fueling order (FuelingApi.submitFuelingOrder); answered through
 * ResponseCallback4 kind 25 with a ConfirmedOrderEvent or a BillingFailure.
 */
public final class PaymentHistoryHolder {
    public final FuelOrderRequest request;

    public PaymentHistoryHolder(FuelOrderRequest request) {
        this.request = request;
    }
}
