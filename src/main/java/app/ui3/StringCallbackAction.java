/*
 * Acts as a zero-argument callback that reads the captured drawer item's id and passes it to the
 * captured callback.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the drawer item's id to the callback; every kind does the same.
public final class StringCallbackAction implements Function0 {

    public final int kind;

    /**
     * Must be non-null, since every branch calls it without a check.
     */
    public final Function1 callback;

    public final MenuItemDrawer item;

    public StringCallbackAction(Function1 function1, MenuItemDrawer drawerItem, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.item = drawerItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The id is read at invocation time, not at construction, so it reflects the
                // item's state when the callback fires.
                String str = this.item.getId();
                this.callback.invoke(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = this.item.getId();
                this.callback.invoke(str2);
                return Unit.INSTANCE;
            default:
                String str3 = this.item.getId();
                this.callback.invoke(str3);
                return Unit.INSTANCE;
        }
    }
}
