/*
 * Event that carries a ZalreLorBillingConfiguration, with a BillingConfigHolder as its source and
 * the status always set to 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration;

public final class ZalreLorBillingUpdatedEvent extends BaseEvent {

    public final ZalreLorBillingConfiguration billing;

    public ZalreLorBillingUpdatedEvent(final BillingConfigHolder eventSource, final ZalreLorBillingConfiguration billing) {
        super(eventSource, 6);
        this.billing = billing;
    }

}
