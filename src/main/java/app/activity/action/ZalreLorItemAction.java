/*
 * Binds a dashboard item to an optional one-argument callback, so the pair can run later as a
 * no-argument action. Invoking it passes the stored item, which may itself be null, to the
 * callback.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ZalreLorItemAction implements Function0 {
    // Selects which action this instance performs.
    public final int kind;
    public final Function1 callback;
    public final ZalreLorDashboardItem item;

    public ZalreLorItemAction(Function1 callback, ZalreLorDashboardItem zalreLorDashboardItem, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = zalreLorDashboardItem;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        ZalreLorDashboardItem zalreLorDashboardItem = this.item;
        // Starts as null, so when there is no callback, invoke returns null instead of Unit.
        Unit unit = null;
        switch (kind) {
            case 0: {
                int stable = ZalreLorStatementActivity.STABLE;
                if (callback != null) {
                    // The cast assumes the callback returns Unit; any other return type throws
                    // ClassCastException. Either kind takes this same path.
                    unit = (Unit) callback.invoke(zalreLorDashboardItem);
                }
                return unit;
            }
            default: {
                int stable = ZalreLorStatementActivity.STABLE;
                if (callback != null) {
                    unit = (Unit) callback.invoke(zalreLorDashboardItem);
                }
                return unit;
            }
        }
    }
}
