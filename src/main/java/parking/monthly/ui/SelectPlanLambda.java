/*
 * Re-invokes the monthly plan selection screen with the captured plans, selection callback,
 * defaults mask and changed flags, using the composer passed to invoke and returning Unit.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectPlanLambda implements Function2 {
    // Which of the merged lambda bodies this instance runs
    public final int variant;
    public final MonthlyParkingPlans plans;
    /**
     * The callback is handed to the screen unchanged, and this class never calls it.
     */
    public final Function1 onPlanSelected;
    public final int changed;
    /**
     * The default-argument mask is forwarded untouched, unlike the changed flags, which get their
     * lowest bit set.
     */
    public final int defaults;

    public SelectPlanLambda(MonthlyParkingPlans monthlyParkingPlans, Function1 onPlanSelected, int changed, int defaults, int variant) {
        this.variant = variant;
        this.plans = monthlyParkingPlans;
        this.onPlanSelected = onPlanSelected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int defaults = this.defaults;
        int changed = this.changed;
        Function1 onPlanSelected = this.onPlanSelected;
        MonthlyParkingPlans monthlyParkingPlans = this.plans;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed once above for its type check and then ignored.
        // Every variant, including any value other than 0, makes the same screen call.
        switch (variant) {
            case 0:
                // With changed 0 the screen receives updateChangedFlags(1), and with changed 8 it
                // receives updateChangedFlags(9).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MonthlySelectPlanScreens.ParkingMonthlySelectPlan(monthlyParkingPlans, onPlanSelected, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MonthlySelectPlanScreens.ParkingMonthlySelectPlan(monthlyParkingPlans, onPlanSelected, composer, updateChangedFlags2, defaults);
                return Unit.INSTANCE;
        }
    }
}
