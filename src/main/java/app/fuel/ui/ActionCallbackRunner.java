/*
 * Turns a click into a call to an optional two-argument callback, passing a fixed string key and a
 * null second argument, with the key chosen by the kind given at construction. One class serves
 * many buttons: each instance holds one kind and one callback, and invoke() switches on the kind
 * on every call. Nothing is shared between instances and no call order is needed.
 */
package app.fuel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shared click lambda: forwards a fixed action key to the optional callback, chosen by {@code kind}.
 */
public final class ActionCallbackRunner implements Function0 {
    /**
     * Kinds 0 to 7 each map to one fixed key. Any other value, negative ones included, takes the
     * default branch and sends "rejectedOrder".
     */
    public final int kind;
    /**
     * May be null. Every branch checks it before calling, so with no callback the click does
     * nothing.
     */
    public final Function2 callback;

    public ActionCallbackRunner(int i, Function2 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke("help", null);
                }
                return unit;
            }
            case 1: {
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke("NEW", null);
                }
                return unit;
            }
            case 2: {
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke("EDIT", null);
                }
                return unit;
            }
            case 3: {
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke("DELETE", null);
                }
                return unit;
            }
            case 4: {
                Function2 callback = this.callback;
                if (callback != null) {
                    // Unlike most branches, this one returns the callback's own result cast to
                    // Unit, and returns null rather than Unit.INSTANCE when no callback is set. A
                    // callback returning anything other than Unit or null fails the cast here.
                    return (Unit) callback.invoke("pendingOrder", null);
                }
                return null;
            }
            case 5: {
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke("tag", null);
                }
                return unit;
            }
            case 6: {
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke("activate", null);
                }
                return unit;
            }
            case 7: {
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke("recharge", null);
                }
                return unit;
            }
            default: {
                Function2 callback = this.callback;
                if (callback != null) {
                    return (Unit) callback.invoke("rejectedOrder", null);
                }
                return null;
            }
        }
    }
}
