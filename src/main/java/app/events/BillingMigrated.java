package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse;

/**
 * Billing migration answered with success (ApiCallback kind 8): the body parsed as
 * MigrateBillingResponse, or null when it was empty; the request is kept as the source and the
 * result code is 6.
 */
public final class BillingMigrated extends BaseEvent {
    public final MigrateBillingResponse migrateBillingResponse;

    public BillingMigrated(MigrateBillingHolder request, MigrateBillingResponse migrateBillingResponse) {
        super(request, 6);
        this.migrateBillingResponse = migrateBillingResponse;
    }
}
