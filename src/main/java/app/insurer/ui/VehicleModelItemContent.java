/*
 * Renders one row of a lazy list of vehicle model versions. It looks up the version at the row
 * index, shows it with ItemVehicleModelDetail wired to a remembered selection callback, and adds a
 * 20 dp spacer below it. The generic invoke unboxes the arguments and delegates to the typed
 * invoke, which records which inputs changed so Compose can skip the row when nothing did.
 */
package app.insurer.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import br.com.dormerix.zonaazul.model.VehicleModelVersion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class VehicleModelItemContent implements Function4 {
    public final List models;
    public final Function2 onModelSelected;
    public final Integer selectedYear;

    public VehicleModelItemContent(List list, Function2 function2, Integer num) {
        this.models = list;
        this.onModelSelected = function2;
        this.selectedYear = num;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int i;
        VehicleModelVersion vehicleModelVersion;
        // Bits 6 track the item scope and bits 48 track the index. When the caller leaves them
        // unset, the composer is asked, and 4 or 32 marks a change while 2 or 16 marks none.
        // Example: changed = 0 with nothing changed gives i = 2 | 16 = 18, and 18 & 147 = 18, not
        // 146, so the body runs.
        if ((changed & 6) == 0) {
            i = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within the models list, otherwise get throws
            // IndexOutOfBoundsException.
            VehicleModelVersion vehicleModelVersion2 = (VehicleModelVersion) this.models.get(index);
            composer.startReplaceGroup(-1785599859);
            VehicleModelItemContent vehicleModelItemContent = this;
            Function2 function2 = vehicleModelItemContent.onModelSelected;
            // The selection callback is rebuilt on first composition or when the callback, the
            // version instance or the selected year changed. Otherwise the remembered
            // SelectItemAction is reused, so the detail item sees a stable callback.
            boolean zChanged = composer.changed(function2) | composer.changedInstance(vehicleModelVersion2);
            Integer num = vehicleModelItemContent.selectedYear;
            int i2 = (zChanged ? 1 : 0) | (composer.changed(num) ? 1 : 0);
            Object objRememberedValue = composer.rememberedValue();
            if (i2 != 0 || objRememberedValue == Composer.Companion.getEmpty()) {
                vehicleModelVersion = vehicleModelVersion2;
                objRememberedValue = new SelectItemAction(function2, vehicleModelVersion, 0, num);
                composer.updateRememberedValue(objRememberedValue);
            } else {
                vehicleModelVersion = vehicleModelVersion2;
            }
            InsurerVehicleModelDetailKt.ItemVehicleModelDetail(vehicleModelVersion, (Function1) objRememberedValue, composer, 0, 0);
            Modifier.Companion companion = Modifier.Companion;
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl((float) 20)), composer, 6);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
