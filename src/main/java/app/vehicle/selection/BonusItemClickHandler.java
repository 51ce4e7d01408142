/*
 * Wraps an optional one-argument callback and a stored Integer into a no-argument action that,
 * when invoked, passes that Integer to the callback.
 */
package app.vehicle.selection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BonusItemClickHandler implements Function0 {
    public final Function1 callback;
    public final Integer argument;
    public final int kind;

    public BonusItemClickHandler(Function1 function1, Integer num, int i) {
        this.kind = i;
        this.callback = function1;
        this.argument = num;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so any kind gives this result. A null callback turns
        // the call into a no-op that still returns Unit, and a null argument is forwarded as null.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.argument);
                }
                return Unit.INSTANCE;
            default:
                Function1 function12 = this.callback;
                if (function12 != null) {
                    function12.invoke(this.argument);
                }
                return Unit.INSTANCE;
        }
    }
}
