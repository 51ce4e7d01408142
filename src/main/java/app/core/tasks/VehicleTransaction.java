/*
 * Realm transaction on one managed vehicle: type 0 deletes the vehicle, and any other type only
 * detaches its activation. Both change managed data, so it must run through executeTransaction.
 */
package app.core.tasks;

import br.com.dormerix.zonaazul.model.Vehicle;

import io.realm.Realm;

public final class VehicleTransaction implements Realm.Transaction {
    public final int type;
    public final Vehicle vehicle;

    public VehicleTransaction(Vehicle vehicle, int i) {
        this.type = i;
        this.vehicle = vehicle;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.type) {
            case 0:
                this.vehicle.deleteFromRealm();
                return;
            default:
                this.vehicle.setActivation(null);
                return;
        }
    }
}
