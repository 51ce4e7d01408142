/*
 * Reads a boolean from a captured ScrollState through ScrollState.c for selector 0, or
 * ScrollState.a for any other value, and returns it boxed.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class i0_2 implements Function0 {
    public final ScrollState b; // scrollState
    public final int a; // selector

    public i0_2(ScrollState scrollState, int selector) {
        this.a = selector;
        this.b = scrollState;
    }

    @Override
    public final Object invoke() {
        boolean value;
        switch (a) {
            case 0:
                value = ScrollState.c(this.b);
                break;
            default:
                value = ScrollState.a(this.b);
                break;
        }
        // Both branches yield a primitive boolean, which is boxed once here.
        return Boolean.valueOf(value);
    }
}
