/*
 * Immutable request holding an id and a CancellationReason; both are stored as given, nulls
 * included.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason;

public final class CancelMonthlyRequest {
    public final Long id;
    public final CancellationReason reason;

    public CancelMonthlyRequest(Long id, CancellationReason reason) {
        this.id = id;
        this.reason = reason;
    }
}
