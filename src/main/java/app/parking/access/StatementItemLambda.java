/*
 * Binds one ParkingAccessStatementItem to a one-argument callback so an argument-free action can
 * hand that item on; kind 0 and every other kind behave the same way.
 */
package app.parking.access;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StatementItemLambda implements Function0 {
    public final int kind;
    public final Function1 function;
    public final ParkingAccessStatementItem item;

    public StatementItemLambda(Function1 function1, ParkingAccessStatementItem parkingAccessStatementItem, int i) {
        this.kind = i;
        this.function = function1;
        this.item = parkingAccessStatementItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    // Returns the callback's result cast to Unit, or null when there is no
                    // callback; a callback returning another non-null type makes the cast throw.
                    return (Unit) function1.invoke(this.item);
                }
                return null;
            }
            default: {
                Function1 function1 = this.function;
                if (function1 != null) {
                    return (Unit) function1.invoke(this.item);
                }
                return null;
            }
        }
    }
}
