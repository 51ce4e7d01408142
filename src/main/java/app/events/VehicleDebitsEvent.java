/*
 * Result event tagged with a PagueVelozTicketsEvent and code 6, carrying the VehicleDebits reply
 * and a confirmed flag fixed at construction.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.VehicleDebits;

public final class VehicleDebitsEvent extends BaseEvent {

    public final VehicleDebits vehicleDebits;
    public final boolean confirmed;

    public VehicleDebitsEvent(PagueVelozTicketsEvent event, VehicleDebits vehicleDebits, boolean confirmed) {
        super(event, 6);
        this.vehicleDebits = vehicleDebits;
        this.confirmed = confirmed;
    }
}
