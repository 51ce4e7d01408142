/*
 * Callbacks for a vehicle picker: add, delete by id, cancel, or select a vehicle.
 */
package app.util.messages;

import br.com.dormerix.zonaazul.model.Vehicle;

public interface SelectVehicleListener {
    void onAdd();

    void onDelete(Long id);

    void onCancel();

    void onVehicleSelected(Vehicle vehicle);
}
