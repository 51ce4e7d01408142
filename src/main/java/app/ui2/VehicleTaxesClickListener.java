/*
 * Handles three click targets on VehicleTaxesDashboardActivity, chosen by the mode given at
 * construction. Mode 1 shows the vehicle picker when vehicles are already loaded and otherwise
 * loads them. Mode 0 and every other mode open the vehicle debits screen with the same fixed
 * category list and the TAXES source.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;

public final class VehicleTaxesClickListener implements View.OnClickListener {
    public final VehicleTaxesDashboardActivity activity;
    public final int mode;

    public VehicleTaxesClickListener(VehicleTaxesDashboardActivity vehicleTaxesDashboardActivity, int i) {
        this.mode = i;
        this.activity = vehicleTaxesDashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        VehicleTaxesDashboardActivity vehicleTaxesDashboardActivity = this.activity;
        // Mode 0 and the default branch do the same thing, so only mode 1 behaves differently.
        switch (i) {
            case 0:
                int i2 = VehicleTaxesDashboardActivity.NO_FLAGS;
                // The categories are passed as one comma-separated string, so adding a category
                // means editing this literal in both branches.
                vehicleTaxesDashboardActivity.openVehicleDebits("FINES,IPVA,LICENSING,CRLV,FINE_APPEAL", "TAXES");
                return;
            case 1:
                // A null list means the vehicles were never loaded. An empty but non-null list
                // still takes the picker path.
                if (vehicleTaxesDashboardActivity.vehicles != null) {
                    SelectVehicleBottomSheet selectVehicleBottomSheet = vehicleTaxesDashboardActivity.selectVehicleSheet;
                    // When the list exists but the sheet is null, the click does nothing.
                    if (selectVehicleBottomSheet != null) {
                        selectVehicleBottomSheet.showVehicles();
                        return;
                    }
                    return;
                }
                // This click only loads the vehicles, and the picker is not opened from this
                // branch.
                vehicleTaxesDashboardActivity.loadVehicles();
                return;
            default:
                int i3 = VehicleTaxesDashboardActivity.NO_FLAGS;
                vehicleTaxesDashboardActivity.openVehicleDebits("FINES,IPVA,LICENSING,CRLV,FINE_APPEAL", "TAXES");
                return;
        }
    }
}
