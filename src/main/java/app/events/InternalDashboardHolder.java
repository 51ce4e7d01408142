/*
 * Request event carrying one TicketsRequestBody in a final field, set once at construction.
 */
package app.events;

import br.com.dormerix.zonaazul.model.TicketsRequestBody;

public final class InternalDashboardHolder {
    public final TicketsRequestBody body;
    public InternalDashboardHolder(TicketsRequestBody body) {
        this.body = body;
    }
}
