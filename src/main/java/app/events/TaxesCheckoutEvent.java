/*
 * Event holding a VehicleTaxesCheckout and two independent flags, payNow and fromCart, from a
 * VehicleDebitOrderEvent source. All three are final and set once, the checkout kept by reference,
 * and the result code given to BaseEvent is fixed at 6 whatever the flags.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

public final class TaxesCheckoutEvent extends BaseEvent {

    public final VehicleTaxesCheckout checkout;
    public final boolean payNow;
    public final boolean fromCart;

    public TaxesCheckoutEvent(final VehicleDebitOrderEvent eventSource,
        final VehicleTaxesCheckout checkout, final boolean payNow,
        final boolean fromCart) {
        super(eventSource, 6);
        this.checkout = checkout;
        this.payNow = payNow;
        this.fromCart = fromCart;
    }

}
