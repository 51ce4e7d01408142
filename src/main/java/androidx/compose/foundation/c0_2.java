/*
 * Holds only a selector and, when called with no argument, returns IndicationKt.a for 0 or
 * OverscrollConfiguration_androidKt.a for any other value.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class c0_2 implements Function0 {
    public final int a; // selector

    public c0_2(int selector) {
        this.a = selector;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return IndicationKt.a();
            default:
                return OverscrollConfiguration_androidKt.a();
        }
    }
}
