/*
 * Immutable pair of a primitive long timestamp, which cannot be null, and a BillingDay, which can.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;

public final class BillingDayHolder {
    public final long timestamp;
    public final BillingDay day;

    public BillingDayHolder(final long timestamp, final BillingDay day) {
        this.timestamp = timestamp;
        this.day = day;
    }
}
