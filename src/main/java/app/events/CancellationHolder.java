/*
 * Holder pairing an order id with a CancellationReason; both fields are final and set once in the
 * constructor, by reference.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason;

public final class CancellationHolder {

    public final long orderId;
    public final CancellationReason reason;

    public CancellationHolder(final long orderId, final CancellationReason reason) {
        this.orderId = orderId;
        this.reason = reason;
    }

}
