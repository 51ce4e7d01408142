/*
 * Serves the vehicle year screen as both its list click listener and its activity result callback.
 * A click on a year opens the vehicle model detail screen with the chosen year and the screen's
 * current data. The result of that screen comes back through onActivityResult to the activity's
 * static onVehicleResult.
 */
package app.insurer.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleModelDetailActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleYearActivity;
import br.com.dormerix.zonaazul.model.VehicleModelYear;

import adapters.ItemClickListener;

public final class VehicleYearListener implements ItemClickListener, ActivityResultCallback<ActivityResult> {
    public final InsurerQuoteVehicleYearActivity activity;

    public VehicleYearListener(InsurerQuoteVehicleYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        InsurerQuoteVehicleYearActivity.onVehicleResult(this.activity, result);
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        // The clicked item must be a VehicleModelYear or the cast throws ClassCastException, and
        // the view and position are not used.
        VehicleModelYear vehicleModelYear = (VehicleModelYear) obj;
        InsurerQuoteVehicleYearActivity insurerQuoteVehicleYearActivity = this.activity;
        Intent intent = new Intent(insurerQuoteVehicleYearActivity, (Class<?>) InsurerQuoteVehicleModelDetailActivity.class);
        // Combo id, model detail and model are read from the activity at click time, so the new
        // screen gets their current values.
        intent.putExtra("comboId", insurerQuoteVehicleYearActivity.getComboId());
        intent.putExtra("vehicleModelDetail", insurerQuoteVehicleYearActivity.getVehicleModelDetail());
        intent.putExtra("vehicleModelYear", vehicleModelYear);
        intent.putExtra("vehicleModel", insurerQuoteVehicleYearActivity.getVehicleModel());
        // The screen is launched through resultLauncher, so its result returns to
        // onActivityResult above. The transition runs only after the launch.
        insurerQuoteVehicleYearActivity.getResultLauncher().launch(intent);
        insurerQuoteVehicleYearActivity.transitionFromRight();
    }
}
