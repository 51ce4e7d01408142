/*
 * Handles the two argument-free actions of ParkingAccessDashboardActivity: kind 0 calls b on its
 * OnBackPressedDispatcher, and every other kind opens the help center and records an analytics
 * event.
 */
package app.parking.access;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardActionLambda implements Function0 {
    public final int kind;
    public final ParkingAccessDashboardActivity activity;

    public DashboardActionLambda(ParkingAccessDashboardActivity parkingAccessDashboardActivity, int i) {
        this.kind = i;
        this.activity = parkingAccessDashboardActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.getOnBackPressedDispatcher().b();
                return Unit.INSTANCE;
            default:
                // The help center opens before the event is logged, so if openHelpCenter throws,
                // no "click_help_icon" event is recorded.
                this.activity.openHelpCenter("UNIVATES", (String) null);
                AnalyticsTracker.forContext(this.activity).logEvent("click_help_icon");
                return Unit.INSTANCE;
        }
    }
}
