/*
 * Routes one two-argument composable call to the valet payment activity's content, top bar or
 * bottom bar renderer, picked by the kind fixed at construction. Kind 0 gives content, 1 gives the
 * top bar and any other value the bottom bar.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity;

import kotlin.jvm.functions.Function2;

public final class EstaparValetComposable implements Function2 {
    public final int kind;
    public final EstaparPayVehicleValetActivity activity;

    public EstaparValetComposable(EstaparPayVehicleValetActivity estaparPayVehicleValetActivity, int i) {
        this.kind = i;
        this.activity = estaparPayVehicleValetActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be the Composer and obj2 a non-null Integer, which is unboxed before
                // the call.
                return EstaparPayVehicleValetActivity.renderContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return EstaparPayVehicleValetActivity.renderTopBar(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return EstaparPayVehicleValetActivity.renderBottomBar(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
