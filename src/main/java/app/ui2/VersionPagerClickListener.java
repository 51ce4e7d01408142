/*
 * Steps the vehicle model version screen through its list of years on click, reaching the activity
 * through the adapter's owner. Kind 0 moves forward and any other kind moves back, and each move
 * redraws the versions.
 */
package app.ui2;

import android.view.View;

import app.insurer.ui.ChoiceOptionsAdapter;
import br.com.dormerix.zonaazul.activity.VehicleModelVersionActivity;

public final class VersionPagerClickListener implements View.OnClickListener {
    public final int kind;
    public final ChoiceOptionsAdapter holder;

    public VersionPagerClickListener(ChoiceOptionsAdapter choiceOptionsAdapter, int i) {
        this.kind = i;
        this.holder = choiceOptionsAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ChoiceOptionsAdapter choiceOptionsAdapter = this.holder;
        switch (i) {
            case 0:
                VehicleModelVersionActivity vehicleModelVersionActivity = (VehicleModelVersionActivity) choiceOptionsAdapter.getOwner();
                // The index stays within 0 to years.size() - 1. With three years, position 2 is
                // the last and a forward click there changes nothing. With no years the bound is
                // -1, so a forward click never moves.
                if (vehicleModelVersionActivity.position < vehicleModelVersionActivity.years.size() - 1) {
                    vehicleModelVersionActivity.position++;
                    vehicleModelVersionActivity.showVersions();
                    return;
                }
                return;
            default:
                VehicleModelVersionActivity vehicleModelVersionActivity2 = (VehicleModelVersionActivity) choiceOptionsAdapter.getOwner();
                int i2 = vehicleModelVersionActivity2.position;
                if (i2 > 0) {
                    vehicleModelVersionActivity2.position = i2 - 1;
                    vehicleModelVersionActivity2.showVersions();
                    return;
                }
                return;
        }
    }
}
