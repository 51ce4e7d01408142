/*
 * Dispatches a lazy-list item content call to one of seven vehicle header or list item
 * composables, chosen by selector. Each composable takes the captured action callback and vehicle
 * first, then the scope, Composer and unboxed int from invoke. The method always returns Unit.
 */
package app.fuel.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.Vehicle;

import app.ui3.VehicleHeaderItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;


public final class VehicleItemLambda implements Function3 {
    public final int selector;
    public final Function0 onAction;
    public final Vehicle vehicle;

    /**
     * The selector is the last parameter but is stored first; the callback and vehicle are kept as
     * given.
     */
    public VehicleItemLambda(Function0 function0, Vehicle vehicle, int i) {
        this.selector = i;
        this.onAction = function0;
        this.vehicle = vehicle;
    }

    @Override
    public final Object invoke(Object p, Object p2, Object p3) {
        int selector = this.selector;
        LazyItemScope lazyItemScope = (LazyItemScope) p;
        Composer composer = (Composer) p2;
        // The int is passed on unchanged, not ORed or converted; a null or non-Integer third
        // argument throws before any item renders.
        int intValue = ((Integer) p3).intValue();
        switch (selector) {
            case 0:
                VehicleHeaderItems.dashboardItem(onAction, vehicle, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            case 1:
                VehicleHeaderItems.vehicleHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            case 2:
                VehicleHeaderItems.paymentOptionsHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            case 3:
                VehicleHeaderItems.licensingHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            case 4:
                VehicleHeaderItems.regularizeHeaderItem(onAction, vehicle, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            case 5:
                VehicleHeaderItems.noResultsVehicleItem(onAction, vehicle, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
            // Selector 6 and every other unmatched value, negatives included, render the plain
            // vehicle list item.
            default:
                VehicleHeaderItems.vehicleListItem(onAction, vehicle, lazyItemScope, composer, intValue);
                return Unit.INSTANCE;
        }
    }
}
