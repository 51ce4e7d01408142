package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

import java.util.Map;

/**
 * Asks for the pre-checkout of a vehicle's debits: first is the debit type of the path ("ipva",
 * "licensing", "crlv"...), second the preferred wallet, third the service fee segment, extras the
 * query parameters and fourth the origin id. The answer is a TaxesCheckoutEvent or an TaxesCheckoutFailure
 * carrying this request.
 */
public final class VehicleDebitOrderEvent {

    public final String first;
    public final VehicleDebitRequest request;
    public final String second;
    public final String third;
    public final Map extras;
    public final String fourth;

    public VehicleDebitOrderEvent(String first, VehicleDebitRequest request, String second, String third,
                                  Map extras, String fourth) {
        this.first = first;
        this.request = request;
        this.second = second;
        this.third = third;
        this.extras = extras;
        this.fourth = fourth;
    }
}
