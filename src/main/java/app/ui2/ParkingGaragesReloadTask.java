/*
 * Reloads the garage currently selected in ParkingGaragesActivity by passing its id to loadGarage.
 * Both branches do the same thing, so the kind given at construction does not change the result.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.ParkingGaragesActivity;

public final class ParkingGaragesReloadTask implements Runnable {
    public final int kind;
    public final ParkingGaragesActivity activity;

    public ParkingGaragesReloadTask(ParkingGaragesActivity parkingGaragesActivity, int i) {
        this.kind = i;
        this.activity = parkingGaragesActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ParkingGaragesActivity parkingGaragesActivity = this.activity;
        switch (i) {
            case 0:
                {
                    int stable = ParkingGaragesActivity.$stable;
                    // selectedGarage must be set before this task runs, or getId throws
                    // NullPointerException.
                    parkingGaragesActivity.loadGarage(parkingGaragesActivity.selectedGarage.getId());
                    return;
                }
            default:
                {
                    int stable = ParkingGaragesActivity.$stable;
                    parkingGaragesActivity.loadGarage(parkingGaragesActivity.selectedGarage.getId());
                    return;
                }
        }
    }
}
