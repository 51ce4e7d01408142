/*
 * Immutable pair of a plate string and a MaintenanceRequest, both assigned once in the
 * constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.MaintenanceRequest;

public final class MaintenanceRequestHolder {
    public final String plate;
    public final MaintenanceRequest request;

    public MaintenanceRequestHolder(String plate, MaintenanceRequest request) {
        this.plate = plate;
        this.request = request;
    }
}
