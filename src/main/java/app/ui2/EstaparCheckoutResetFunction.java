/*
 * Kotlin no-argument callback that clears the parking checkout held in an
 * EstaparPayTicketActivity's view model by setting it to null, and returns Unit as Function0
 * requires.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.EstaparPayTicketActivity;
import br.com.dormerix.zonaazul.model.ParkingCheckout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EstaparCheckoutResetFunction implements Function0 {
    /**
     * Picks the branch in invoke: 0, or any other value.
     */
    public final int type;
    public final EstaparPayTicketActivity activity;

    public EstaparCheckoutResetFunction(final EstaparPayTicketActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final EstaparPayTicketActivity activity = this.activity;

        // Both branches end by setting the checkout to null; the default branch reads the current
        // value first.
        switch (this.type) {
            case 0:
                activity.getViewModel().getParkingCheckout().setValue(null);
                return Unit.INSTANCE;
            default: {
                final ParkingCheckout parkingCheckout = (ParkingCheckout) activity.getViewModel().getParkingCheckout().getValue();
                activity.getViewModel().getParkingCheckout().setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
