package dispatch;

import android.view.View;

import br.com.dormerix.zonaazul.activity.TollPlannerRouteActivity;
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity;

/**
 * Click and delayed actions of several screens, selected by kind:
 * 7, the toll disclaimer of the toll route list, whose "learn more" link opens the TOLL topic of
 * the help center; 10, the back button of the model search, which behaves like the Back key;
 * 19, the delayed close of the model search after Back (run once the keyboard has hidden).
 */
public final class DispatchClickListener implements View.OnClickListener, Runnable {
    public final Object target;
    public final int kind;

    public DispatchClickListener(TollPlannerRouteActivity activity, int kind) {
        this.target = activity;
        this.kind = kind;
    }

    public DispatchClickListener(VehicleSearchModelActivity activity, int kind) {
        this.target = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            ((TollPlannerRouteActivity) target).openHelpCenter("TOLL", null);
        } else {
            ((VehicleSearchModelActivity) target).onBackPressed();
        }
    }

    @Override
    public void run() {
        VehicleSearchModelActivity activity = (VehicleSearchModelActivity) target;
        activity.finish();
        activity.applyCloseTransition();
    }
}
