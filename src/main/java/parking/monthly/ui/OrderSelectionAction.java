/*
 * Passes the captured monthly parking order to the captured callback when invoked, then returns
 * Unit.
 */
package parking.monthly.ui;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderSelectionAction implements Function0 {
    // Which of the merged lambda bodies this instance runs
    public final int variant;
    /**
     * The callback may be null, and a null callback turns invoke into a no-op that still returns
     * Unit.
     */
    public final Function1 callback;
    /**
     * The order is passed as-is, so the callback receives this reference even when it is null.
     */
    public final MonthlyParkingOrder order;

    public OrderSelectionAction(Function1 callback, MonthlyParkingOrder monthlyParkingOrder, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.order = monthlyParkingOrder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        int variant = this.variant;
        MonthlyParkingOrder order = this.order;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                // The order is delivered once per invoke, so invoking twice calls the callback
                // twice with the same order.
                if (callback != null) {
                    callback.invoke(order);
                }
                unit = Unit.INSTANCE;
                break;
            default:
                if (callback != null) {
                    callback.invoke(order);
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
