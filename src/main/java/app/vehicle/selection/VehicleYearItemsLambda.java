/*
 * Renders one row of a year list as an itemsIndexed item lambda. Each row reads its year from
 * years by index and reuses or builds a SelectionHandler that stores the picked year and calls
 * onSelect. The row is marked selected when selectedYear holds its year, and a divider is drawn
 * below every row but the last. selectedYear is the shared state, read by every row and written by
 * each click.
 */
package app.vehicle.selection;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.theme.AppTheme;

public final class VehicleYearItemsLambda implements Function4 {
    public final List years;
    public final Function1 onSelect;
    public final MutableState selectedYear;
    /**
     * The divider test uses count, not years.size().
     */
    public final int count;

    public VehicleYearItemsLambda(List years, Function1 onSelect, MutableState selectedYear, int count) {
        this.years = years;
        this.onSelect = onSelect;
        this.selectedYear = selectedYear;
        this.count = count;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Unboxes index and changed from any Number and calls the typed overload.
        this.invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller's bits for scope (mask 6) are unset, the composer is asked and 4 or 2 is
        // merged in. Otherwise the caller's bits are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }

        // Skipping requires dirty & 147 to equal 146. With changed 0 and both inputs unchanged,
        // dirty is 18 and 18 & 147 is 18, so the row runs. Only with changed 128 does dirty reach
        // 146, which passes false to shouldExecute.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            int year = ((Number)this.years.get(index)).intValue();
            composer.startReplaceGroup(-1019714023);
            Integer boxedYear = year;
            // The handler is rebuilt only when year or onSelect changed or nothing is remembered
            // yet; selectedYear is not part of the check.
            boolean invalid = composer.changed(year) | composer.changed(this.onSelect);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new SelectionHandler(this.selectedYear, year, this.onSelect, 0);
                composer.updateRememberedValue(remembered);
            }

            Function1 onClick = (Function1)remembered;
            Integer selected = (Integer)this.selectedYear.getValue();
            // A null selection marks no row. With selectedYear 2021, only the row whose year is
            // 2021 is selected.
            boolean isSelected = selected != null && selected.intValue() == year;

            VehicleBottomSheetViewKt.VehicleYearItem(boxedYear, onClick, isSelected, composer, 0, 0);
            // Divider between rows, skipped after the last one
            if (index < this.count - 1) {
                // With count 5, rows 0 to 3 get a 1 dp divider in the theme's divider colour and
                // row 4 gets none.
                composer.startReplaceGroup(-1279810101);
                DividerKt.Divider_oMI9zvI(null, AppTheme.INSTANCE.getColors(composer, 0).getDivider(), Dp.constructor_impl(1), 0.0F, composer, 384, 9);
            } else {
                // The empty branch still opens a group with its own key, so both branches keep the
                // group stack balanced for the two endReplaceGroup calls.
                composer.startReplaceGroup(-1027958505);
            }

            composer.endReplaceGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
