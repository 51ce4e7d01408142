/*
 * Pairs a plate string with a MaintenanceAlertRequest; both references are final and set in the
 * constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.MaintenanceAlertRequest;

public final class MaintenanceAlertHolder {
    
    public final String plate;
    public final MaintenanceAlertRequest request;
    
    public MaintenanceAlertHolder(String plate, MaintenanceAlertRequest request) {
        this.plate = plate;
        this.request = request;
    }
    
}
