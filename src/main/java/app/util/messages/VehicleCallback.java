/*
 * Results from the vehicle sheet: delete by id, cancel, or a chosen vehicle.
 */
package app.util.messages;

import br.com.dormerix.zonaazul.model.Vehicle;

public interface VehicleCallback {
    void onDelete(Long idToDelete);

    void onCancel();

    void onVehicleSelected(Vehicle vehicle);
}
