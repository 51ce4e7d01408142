/*
 * Adapts three static composable functions of the activity to the Kotlin Function2 shape, picking
 * one by the kind set at construction: kind 0 runs screenContent, kind 1 runs headerContent and
 * any other kind runs footerContent. It returns whatever that function returns.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.EstaparPayRequestVehicleValetActivity;

import kotlin.jvm.functions.Function2;

public final class EstaparPayComposableAdapter implements Function2 {
    public final int kind;
    public final EstaparPayRequestVehicleValetActivity activity;

    public EstaparPayComposableAdapter(EstaparPayRequestVehicleValetActivity estaparPayRequestVehicleValetActivity, int i) {
        this.kind = i;
        this.activity = estaparPayRequestVehicleValetActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // invoke expects a Composer and an Integer. Any other types throw ClassCastException, and
        // a null second argument throws NullPointerException when unboxed.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        EstaparPayRequestVehicleValetActivity estaparPayRequestVehicleValetActivity = this.activity;
        switch (i) {
            case 0:
                return EstaparPayRequestVehicleValetActivity.screenContent(estaparPayRequestVehicleValetActivity, composer, intValue);
            case 1:
                return EstaparPayRequestVehicleValetActivity.headerContent(estaparPayRequestVehicleValetActivity, composer, intValue);
            default:
                return EstaparPayRequestVehicleValetActivity.footerContent(estaparPayRequestVehicleValetActivity, composer, intValue);
        }
    }
}
