/*
 * Handles the fine appeal vehicle screen's clicks. Action 0 shows the vehicle adapter's picker,
 * starting from the current vehicle, and any other action opens the dashboard's form page in a web
 * view.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.model.FineAppealDashboard;

public final class FineAppealVehicleClickListener implements View.OnClickListener {

    public final int action;
    public final FineAppealVehicleActivity activity;

    public FineAppealVehicleClickListener(FineAppealVehicleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The tap does nothing while the adapter is still null.
                if (activity.getVehicleAdapter() != null) {
                    activity.getVehicleAdapter().show(activity, activity.vehicle);
                }
                break;
            default:
                int i = FineAppealVehicleActivity.STABILITY_PARAMETERS;
                // The page opens on the brand background, and its result comes back with request
                // code 225; the url extra is null when there is no dashboard.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("BRAND_BACKGROUND", true);
                FineAppealDashboard fineAppealDashboard = activity.getFineAppealDashboard();
                intent.putExtra("url", fineAppealDashboard != null ? fineAppealDashboard.getTypeformUrl() : null);
                activity.startActivityForResult(intent, 225);
                activity.transitionFromRight();
                break;
        }
    }
}
