/*
 * Binds a fixed long id to a one-argument callback so it can be passed where a no-argument
 * function is expected. Invoking it calls the callback with the boxed id, or does nothing when the
 * callback is null, and returns Unit either way.
 */
package parking.monthly.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongArgCallback implements Function0 {
    public final Function1 $callback;
    public final long $id;

    public LongArgCallback(Function1 function1, long id) {
        super();
        this.$callback = function1;
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.$callback;
        if (callback != null) {
            callback.invoke(Long.valueOf(this.$id));
        }
        return Unit.INSTANCE;
    }
}
