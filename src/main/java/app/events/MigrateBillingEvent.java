/*
 * Event carrying a MigrateBillingResponse; its sender is a MigrateBillingHolder, which wraps a
 * MigrateBillingRequest, and the type passed to BaseEvent is 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse;

public final class MigrateBillingEvent extends BaseEvent {
    public final MigrateBillingResponse billingResponse;

    public MigrateBillingEvent(MigrateBillingHolder parent, MigrateBillingResponse migrateBillingResponse) {
        super(parent, 6);
        this.billingResponse = migrateBillingResponse;
    }
}
