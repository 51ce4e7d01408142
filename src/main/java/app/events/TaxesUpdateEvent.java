/*
 * Event holding a VehicleTaxesCheckout from an ItemsHeaderHolder source; the checkout is kept by
 * reference and the result code given to BaseEvent is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

public final class TaxesUpdateEvent extends BaseEvent {

    public final VehicleTaxesCheckout checkout;

    public TaxesUpdateEvent(final ItemsHeaderHolder eventSource,
        final VehicleTaxesCheckout checkout) {
        super(eventSource, 6);
        this.checkout = checkout;
    }

}
