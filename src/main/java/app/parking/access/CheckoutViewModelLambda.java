/*
 * Supplies, on demand, one of the three inputs a ViewModelProvider is built from, read from the
 * captured activity at each call: kind 0 gives the default factory, kind 1 the ViewModelStore, and
 * any other kind the default creation extras.
 */
package app.parking.access;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity;

import kotlin.jvm.functions.Function0;

public final class CheckoutViewModelLambda implements Function0 {
    public final int kind;
    public final ParkingAccessCheckoutActivity activity;

    public CheckoutViewModelLambda(ParkingAccessCheckoutActivity parkingAccessCheckoutActivity, int i) {
        this.kind = i;
        this.activity = parkingAccessCheckoutActivity;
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
