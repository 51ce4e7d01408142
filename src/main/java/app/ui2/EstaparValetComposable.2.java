package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity;

import kotlin.jvm.functions.Function2;

/**
 * Mode 0 renders the header, 1 renders the body, and any other value renders the footer. The
 * arguments are the composer and the changed mask.
 */
public final class EstaparValetComposable implements Function2 {
    public final EstaparPayVehicleValetActivity activity;
    public final int mode;

    public EstaparValetComposable(EstaparPayVehicleValetActivity estaparPayVehicleValetActivity, int i) {
        this.mode = i;
        this.activity = estaparPayVehicleValetActivity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0:
                return EstaparPayVehicleValetActivity.renderHeader(activity, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return EstaparPayVehicleValetActivity.renderBody(activity, (Composer) composer, ((Integer) changed).intValue());
            default:
                return EstaparPayVehicleValetActivity.renderFooter(activity, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
