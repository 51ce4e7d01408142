package app.insurer.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import activityresult.ActivityResult;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleModelDetailActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleYearActivity;
import br.com.dormerix.zonaazul.model.VehicleModelYear;

import listeners.ItemRemovedListener;

/**
 * Handles two events for the year picker: a year tapped in the list, and the result returned by
 * the model detail screen.
 */
public final class VehicleYearListener implements ItemRemovedListener, ActivityResultCallback {
    public final InsurerQuoteVehicleYearActivity activity;

    public VehicleYearListener(InsurerQuoteVehicleYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        InsurerQuoteVehicleYearActivity.handleModelDetailResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        // The clicked item must be a VehicleModelYear, or the cast throws.
        VehicleModelYear vehicleModelYear = (VehicleModelYear) obj;
        int i2 = InsurerQuoteVehicleYearActivity.STABILITY;
        InsurerQuoteVehicleYearActivity insurerQuoteVehicleYearActivity = this.activity;
        // The combo id, model detail and model are copied from the activity together with the
        // tapped year; the detail screen receives all four as extras.
        Intent intent = new Intent(insurerQuoteVehicleYearActivity, (Class<?>) InsurerQuoteVehicleModelDetailActivity.class);
        intent.putExtra("comboId", insurerQuoteVehicleYearActivity.comboId);
        intent.putExtra("vehicleModelDetail", insurerQuoteVehicleYearActivity.vehicleModelDetail);
        intent.putExtra("vehicleModelYear", vehicleModelYear);
        intent.putExtra("vehicleModel", insurerQuoteVehicleYearActivity.vehicleModel);
        // The screen is launched through modelDetailLauncher, so its result returns to
        // onActivityResult above. onForwardNavigation is only called after the launch.
        insurerQuoteVehicleYearActivity.modelDetailLauncher.launch(intent);
        insurerQuoteVehicleYearActivity.onForwardNavigation();
    }
}
