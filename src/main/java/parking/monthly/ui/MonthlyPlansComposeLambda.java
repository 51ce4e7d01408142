/*
 * Feeds one MonthlyParkingPlans value into one of three preview content functions of the monthly
 * parking screens, chosen by the action given at construction. invoke unboxes the Integer flags
 * and passes them along with the Composer.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import kotlin.jvm.functions.Function2;

public final class MonthlyPlansComposeLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final MonthlyParkingPlans plans;

    public MonthlyPlansComposeLambda(MonthlyParkingPlans monthlyParkingPlans, int i) {
        this.action = i;
        this.plans = monthlyParkingPlans;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        MonthlyParkingPlans monthlyParkingPlans = this.plans;
        // Action 0 selects the main preview and 1 the restricted-access one. Every other value
        // shows the no-plans content, so one plans object can drive all three.
        switch (i) {
            case 0:
                return MonthlyParkingScreens.parkingMonthlyPreviewContent(monthlyParkingPlans, composer, intValue);
            case 1:
                return MonthlyParkingScreens.restrictedAccessPreviewContent(monthlyParkingPlans, composer, intValue);
            default:
                return MonthlyParkingScreens.noPlansInfoPreviewContent(monthlyParkingPlans, composer, intValue);
        }
    }
}
