/*
 * Supplies the valet payment activity's view model factory, store or creation extras on demand,
 * one per kind. Kind 0 gives the default factory, 1 the store and any other value the default
 * creation extras, each read fresh on every call.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryLambda implements Function0 {
    public final int kind;
    public final EstaparPayVehicleValetActivity activity;

    public ViewModelFactoryLambda(EstaparPayVehicleValetActivity estaparPayVehicleValetActivity, int i) {
        this.kind = i;
        this.activity = estaparPayVehicleValetActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
