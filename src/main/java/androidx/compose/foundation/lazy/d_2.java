/*
 * Produces a value on demand by forwarding the stored target to one of two static helpers chosen
 * by kind, and returns whatever that helper returns.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    // 0 reads from a LazyListState, any other value from a State
    public final int kind;
    public final Object target;

    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // target must be a LazyListState here, or invoke throws ClassCastException.
                return LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a((LazyListState) this.target);
            default:
                return LazyListItemProviderKt.a((State) this.target);
        }
    }
}
