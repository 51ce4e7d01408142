/*
 * Adapts a three-argument content lambda, which receives padding values, a composer and an
 * Integer, to one of three static preview helpers of the select-plan screens, chosen by variant.
 * Each helper also gets the captured plans.
 */
package parking.monthly.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import kotlin.jvm.functions.Function3;

public final class PaddingContentLambda implements Function3 {
    // Which of the merged lambda bodies this instance runs
    public final int variant;
    public final MonthlyParkingPlans plans;

    public PaddingContentLambda(MonthlyParkingPlans monthlyParkingPlans, int variant) {
        this.variant = variant;
        this.plans = monthlyParkingPlans;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        MonthlyParkingPlans monthlyParkingPlans = this.plans;
        // The first argument must be PaddingValues and the second a Composer, and any other type
        // fails here with a ClassCastException before a helper runs.
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Each helper takes the plans first and the padding second, and its return value becomes
        // the lambda's result. Values other than 0 and 1, negatives included, take the default
        // branch.
        switch (variant) {
            case 0:
                return MonthlySelectPlanScreens.noPlansInfoPreviewInset(monthlyParkingPlans, paddingValues, composer, intValue);
            case 1:
                return MonthlySelectPlanScreens.restrictedAccessPreviewInset(monthlyParkingPlans, paddingValues, composer, intValue);
            default:
                return MonthlySelectPlanScreens.parkingMonthlyPreviewInset(monthlyParkingPlans, paddingValues, composer, intValue);
        }
    }
}
