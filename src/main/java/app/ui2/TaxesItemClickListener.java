/*
 * On click, shows the tax details for the JSON object captured at construction on the vehicle
 * taxes dashboard. Kind 0, kind 1 and any other kind all take the same path, so the kind value has
 * no effect on what happens.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity;

import org.json.JSONObject;

public final class TaxesItemClickListener implements View.OnClickListener {
    public final int kind;
    public final VehicleTaxesDashboardActivity activity;
    public final JSONObject taxJson;

    public TaxesItemClickListener(VehicleTaxesDashboardActivity vehicleTaxesDashboardActivity, JSONObject jSONObject, int i) {
        this.kind = i;
        this.activity = vehicleTaxesDashboardActivity;
        this.taxJson = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        JSONObject jSONObject = this.taxJson;
        VehicleTaxesDashboardActivity vehicleTaxesDashboardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = VehicleTaxesDashboardActivity.NO_FLAGS;
                // The JSONObject is passed on as it was captured, and no copy is taken here.
                // Changes made to it after construction are visible at click time.
                vehicleTaxesDashboardActivity.showTaxDetails(jSONObject);
                return;
            case 1:
                int i3 = VehicleTaxesDashboardActivity.NO_FLAGS;
                vehicleTaxesDashboardActivity.showTaxDetails(jSONObject);
                return;
            default:
                int i4 = VehicleTaxesDashboardActivity.NO_FLAGS;
                vehicleTaxesDashboardActivity.showTaxDetails(jSONObject);
                return;
        }
    }
}
