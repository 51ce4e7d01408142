/*
 * Holds every argument of the migration summary screen and replays them into
 * ParkingMonthlyMigrateResume when invoked with a composer, returning Unit. The screen's flags
 * arrive as two words, changed and changed1, plus a defaults mask. Both flag words pass through
 * updateChangedFlags before the call, but only the first one gets its lowest bit set.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MigrateResumeComposable implements Function2 {
    public final Modifier modifier;
    public final MigrateSummaryResponse migrateSummary;
    public final MonthlyParkingPlans plans;
    public final List planOptions;
    /**
     * The index is handed over exactly as the caller gave it, and no bounds check against the plan
     * options happens here.
     */
    public final int selectedPlanIndex;
    public final MonthlyParkingOrder order;
    public final Function1 onPlanSelected;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onClose;
    public final int changed;
    /**
     * This second changed-flags word goes to the screen through updateChangedFlags without having
     * 1 ORed in.
     */
    public final int changed1;
    public final int defaults;

    public MigrateResumeComposable(Modifier modifier, MigrateSummaryResponse migrateSummary, MonthlyParkingPlans plans, List planOptions, int selectedPlanIndex, MonthlyParkingOrder order, Function1 onPlanSelected, Function0 onBack, Function0 onConfirm, Function0 onCancel, Function0 onRetry, Function0 onClose, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.migrateSummary = migrateSummary;
        this.plans = plans;
        this.planOptions = planOptions;
        this.selectedPlanIndex = selectedPlanIndex;
        this.order = order;
        this.onPlanSelected = onPlanSelected;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed only for its cast, and the captured flags are used
        // instead. For example, changed 4 becomes 4|1 = 5 before updateChangedFlags, while
        // changed1 of 4 stays 4.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        MonthlyMigrationScreens.ParkingMonthlyMigrateResume(this.modifier, this.migrateSummary, this.plans, this.planOptions, this.selectedPlanIndex, this.order, this.onPlanSelected, this.onBack, this.onConfirm, this.onCancel, this.onRetry, this.onClose, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
