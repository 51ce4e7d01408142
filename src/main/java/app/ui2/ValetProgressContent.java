/*
 * Acts as a Compose restart callback for two valet-status composables. It stores the modifier, the
 * view model and both change masks, and then calls them again with the same values. Id 0 re-runs
 * the progress view, and every other id re-runs the awaiting view.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValetProgressContent implements Function2 {
    /**
     * Change mask for the modifier and model. It gets bit 0 set on each call.
     */
    public final int $changed;
    /**
     * Default-argument mask, passed on as it is without the forced bit.
     */
    public final int $changed1;
    public final Modifier $modifier;
    public final EstaparPayValetViewModel $payValetModel;
    public final int classId;

    public ValetProgressContent(Modifier modifier, EstaparPayValetViewModel estaparPayValetViewModel, int i, int i2, int i3) {
        this.classId = i3;
        this.$modifier = modifier;
        this.$payValetModel = estaparPayValetViewModel;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                // With $changed 4 the composable receives updateChangedFlags(5), while $changed1
                // reaches it unchanged.
                EstaparPayVehicleScreens.EstaparPayVehicleValetProgress(this.$modifier, this.$payValetModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
                return Unit.INSTANCE;
            default:
                EstaparPayVehicleScreens.EstaparPayVehicleValetAwaiting(this.$modifier, this.$payValetModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
                return Unit.INSTANCE;
        }
    }
}
