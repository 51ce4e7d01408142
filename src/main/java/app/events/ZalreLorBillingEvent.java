package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration;

/**
 * Carries a ZalreLorBillingConfiguration, with a ZalreLorBillingConfigRequest as the sender, so the request context
 * stays attached; the type is always 6.
 */
public final class ZalreLorBillingEvent extends BaseEvent {
    public final ZalreLorBillingConfiguration billingConfiguration;

    public ZalreLorBillingEvent(ZalreLorBillingConfigRequest parent, ZalreLorBillingConfiguration zalreLorBillingConfiguration) {
        super(parent, 6);
        this.billingConfiguration = zalreLorBillingConfiguration;
    }
}
