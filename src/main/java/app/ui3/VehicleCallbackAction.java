/*
 * Acts as a zero-argument callback that passes the captured vehicle to a callback when one is
 * present. Both branches behave the same, so kind has no effect on the result.
 */
package app.ui3;

import br.com.dormerix.zonaazul.model.Vehicle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the vehicle to the optional callback.
public final class VehicleCallbackAction implements Function0 {

    public final int kind;

    /**
     * May be null, in which case invoking does nothing and returns Unit.
     */
    public final Function1 callback;

    public final Vehicle vehicle;

    public VehicleCallbackAction(Function1 function1, Vehicle vehicle, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.vehicle = vehicle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                if (function1 != null) {
                    // Passes the vehicle captured at construction, not a fresh lookup.
                    function1.invoke(this.vehicle);
                }
                return Unit.INSTANCE;
            default:
                Function1 function12 = this.callback;
                if (function12 != null) {
                    function12.invoke(this.vehicle);
                }
                return Unit.INSTANCE;
        }
    }
}
