/*
 * Adapts a stored Function3 to a four-argument callback. It casts the item scope, index, Composer
 * and changed flags, then hands them with the Function3 to a LazyListIntervalContent or
 * LazyListScope helper chosen by kind.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class f_2 implements Function4 {
    public final int kind;
    public final Function3 content;

    public f_2(Function3 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        int kind = this.kind;
        // All four casts and unboxings run before the switch, so a wrongly typed argument fails
        // whatever the kind.
        LazyItemScope lazyItemScope = (LazyItemScope) scope;
        int position = ((Integer) index).intValue();
        Composer itemComposer = (Composer) composer;
        int changedFlags = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                return LazyListIntervalContent.f(this.content, lazyItemScope, position, itemComposer, changedFlags);
            default:
                return LazyListScope.c(this.content, lazyItemScope, position, itemComposer, changedFlags);
        }
    }
}
