/*
 * Wraps a one-argument callback and a Balance into a no-argument function. When invoked, it passes
 * the stored balance to the callback and returns Unit.
 */
package app.ui2;

import br.com.dormerix.zonaazul.model.Balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BalanceClickAction implements Function0 {
    public final int index;
    public final Function1 callback;
    public final Balance balance;

    public BalanceClickAction(Function1 function1, Balance balance, int i) {
        this.index = i;
        this.callback = function1;
        this.balance = balance;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the index does not change what runs.
        switch (this.index) {
            case 0:
                this.callback.invoke(this.balance);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.balance);
                return Unit.INSTANCE;
        }
    }
}
