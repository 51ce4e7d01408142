package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;

/**
 * Click handler for the vehicle taxes dashboard; one class serves several buttons, told apart by
 * mode.
 */
public final class VehicleTaxesClickListener implements View.OnClickListener {

    public final VehicleTaxesDashboardActivity activity;

    // Selects which action this listener performs.
    public final int mode;

    public VehicleTaxesClickListener(final VehicleTaxesDashboardActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final VehicleTaxesDashboardActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 and any unknown mode open the same taxes service list, so an unexpected
                // mode still does something.
                activity.openServices("FINES,IPVA,LICENSING,CRLV,FINE_APPEAL", "TAXES");
                return;
            case 1:
                // A null vehicle list means vehicles were never loaded, so load them instead of
                // showing the picker.
                if (activity.vehicles != null) {
                    final SelectVehicleBottomSheet sheet = activity.selectVehicleBottomSheet;
                    if (sheet != null) {
                        sheet.showVehicles();
                    }
                } else {
                    activity.loadVehicles();
                }
                return;
            default:
                activity.openServices("FINES,IPVA,LICENSING,CRLV,FINE_APPEAL", "TAXES");
        }
    }
}
