/*
 * Routes Compose calls for the plan selection activity to one of four content functions, fixed by
 * the action passed at construction. invoke unboxes the Integer flags and returns the target's
 * result unchanged.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity;

import kotlin.jvm.functions.Function2;

public final class SelectPlanComposeLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlySelectPlanActivity activity;

    public SelectPlanComposeLambda(ParkingMonthlySelectPlanActivity parkingMonthlySelectPlanActivity, int i) {
        this.action = i;
        this.activity = parkingMonthlySelectPlanActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ParkingMonthlySelectPlanActivity parkingMonthlySelectPlanActivity = this.activity;
        // Actions 0, 1 and 2 pick rootContent, screenContent and bodyContent. Every other value,
        // including negatives and values above 3, picks mainContent, so the switch never rejects
        // an action.
        switch (i) {
            case 0:
                return ParkingMonthlySelectPlanActivity.rootContent(parkingMonthlySelectPlanActivity, composer, intValue);
            case 1:
                return ParkingMonthlySelectPlanActivity.screenContent(parkingMonthlySelectPlanActivity, composer, intValue);
            case 2:
                return ParkingMonthlySelectPlanActivity.bodyContent(parkingMonthlySelectPlanActivity, composer, intValue);
            default:
                return ParkingMonthlySelectPlanActivity.mainContent(parkingMonthlySelectPlanActivity, composer, intValue);
        }
    }
}
