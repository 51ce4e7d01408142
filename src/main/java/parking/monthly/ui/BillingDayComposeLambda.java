/*
 * Adapts three Compose content functions of the billing-day activity to one Function2 of a
 * Composer and an Integer. The constructor fixes the activity and the case number. Each invoke
 * unboxes the Integer and forwards it with the Composer to the matching static render function,
 * returning that function's result.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;

import kotlin.jvm.functions.Function2;

public final class BillingDayComposeLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlyBillingDayActivity activity;

    public BillingDayComposeLambda(ParkingMonthlyBillingDayActivity parkingMonthlyBillingDayActivity, int i) {
        this.action = i;
        this.activity = parkingMonthlyBillingDayActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ParkingMonthlyBillingDayActivity parkingMonthlyBillingDayActivity = this.activity;
        // Case 0 renders the scaffold and 1 the toolbar. Any other value, not just 2, falls
        // through to the root content, so the switch never rejects an unknown action.
        switch (i) {
            case 0:
                return ParkingMonthlyBillingDayActivity.renderScaffold(parkingMonthlyBillingDayActivity, composer, intValue);
            case 1:
                return ParkingMonthlyBillingDayActivity.renderToolbar(parkingMonthlyBillingDayActivity, composer, intValue);
            default:
                return ParkingMonthlyBillingDayActivity.renderRootContent(parkingMonthlyBillingDayActivity, composer, intValue);
        }
    }
}
