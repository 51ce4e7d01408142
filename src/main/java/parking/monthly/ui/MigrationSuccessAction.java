/*
 * Runs one of three actions on the migration success activity, chosen by variant, and returns
 * Unit. Variant 0 logs an analytics event and opens the monthly dashboard, variant 1 hands a back
 * press to the activity's back dispatcher, and any other value opens the help center for monthly
 * parking.
 */
package parking.monthly.ui;

import android.content.Intent;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MigrationSuccessAction implements Function0 {
    // Which of the merged lambda bodies this instance runs
    public final int variant;
    public final ParkingMonthlyMigrationSuccessActivity activity;

    public MigrationSuccessAction(ParkingMonthlyMigrationSuccessActivity parkingMonthlyMigrationSuccessActivity, int variant) {
        this.variant = variant;
        this.activity = parkingMonthlyMigrationSuccessActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        int variant = this.variant;
        ParkingMonthlyMigrationSuccessActivity activity = this.activity;
        switch (variant) {
            case 0: {
                int stable = ParkingMonthlyMigrationSuccessActivity.$stable;
                // The event is logged before navigation, so it is recorded even if starting the
                // dashboard activity throws.
                AnalyticsTracker.getInstance(activity).logEvent("go_to_access_ticket");
                Intent intent = new Intent(activity, (Class<?>) ParkingMonthlyDashboardActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(335544320);
                // The intent flags set above apply to this launch, and this branch does not finish
                // the current activity itself.
                activity.startActivity(intent);
                activity.transitionFromLeft();
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                int stable = ParkingMonthlyMigrationSuccessActivity.$stable;
                activity.getOnBackPressedDispatcher().b();
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                int stable = ParkingMonthlyMigrationSuccessActivity.$stable;
                // The section key is fixed and the second argument is null, so every caller of
                // this variant reaches the same help section.
                activity.openHelpCenter("MONTHLY_PARKING", null);
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
