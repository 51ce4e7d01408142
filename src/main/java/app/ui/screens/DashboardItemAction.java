/*
 * Forwards the action of one dashboard item to a callback when invoked. Both mode branches do the
 * same thing: with a null callback they return null without touching the item, and otherwise they
 * pass item.getAction() to the callback.
 */
package app.ui.screens;

import br.com.dormerix.zonaazul.model.InsurerDashboardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DashboardItemAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    /**
     * Must be non-null whenever callback is non-null, since its action is read before the call.
     */
    public final InsurerDashboardItem item;

    public DashboardItemAction(Function1 callback, InsurerDashboardItem item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Function1 function1 = this.callback;
                // The callback's result is cast to Unit, so a callback that returns a non-null
                // value of another type throws ClassCastException.
                return function1 != null ? (Unit) function1.invoke(this.item.getAction()) : null;
            }
            default: {
                Function1 function1 = this.callback;
                return function1 != null ? (Unit) function1.invoke(this.item.getAction()) : null;
            }
        }
    }
}
