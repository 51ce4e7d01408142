package dispatch;

import android.view.View;

import br.com.dormerix.zonaazul.activity.TollPlannerRouteActivity;

/**
 * Click actions of the toll route list screen, selected by kind. Kind 7 is the toll disclaimer,
 * whose "learn more" link opens the TOLL topic of the help center.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final TollPlannerRouteActivity activity;
    public final int kind;

    public DispatchClickListener(TollPlannerRouteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.openHelpCenter("TOLL", null);
    }
}
