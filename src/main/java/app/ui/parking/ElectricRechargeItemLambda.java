/*
 * Restart lambda for electric recharge device rows. When Compose calls `invoke` with a composer,
 * it re-runs the list item for kind 0, or the detail-screen item for any other kind. Both get the
 * same saved modifier, device summary and flag words.
 */
package app.ui.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.DeviceSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.ElectricRechargingPointsDetailScreen;

public final class ElectricRechargeItemLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final DeviceSummary summary;
    public final int changedFlags;
    public final int changedFlags2;

    public ElectricRechargeItemLambda(Modifier modifier, DeviceSummary summary, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.summary = summary;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changedFlags).intValue();
        switch (kind) {
            case 0:
                // Bit 1 is ORed in so the restarted composable runs as forced. For example, a
                // saved 4 becomes 5 before `updateChangedFlags`.
                final int w2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ElectricRechargeListView.ElectricRechargeDeviceItem(this.modifier, this.summary, composer, w2, this.changedFlags2);
                return Unit.INSTANCE;
            default:
                final int w = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ElectricRechargingPointsDetailScreen.ElectricRechargeDeviceDetailItem(this.modifier, this.summary, composer, w, this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
