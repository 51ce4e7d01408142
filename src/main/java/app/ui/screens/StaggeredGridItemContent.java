/*
 * Renders one cell of the bonus keyboard in a lazy staggered grid. Mode 0 draws the cell through
 * bonusKeyboardSpanItem, and any other mode through bonusKeyboardItem. Both receive the same
 * captured index, the shared selection state and the optional callback, plus the grid item scope,
 * the composer and the flags, and the callee's result is returned.
 */
package app.ui.screens;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StaggeredGridItemContent implements Function3 {
    public final int mode;
    public final int index;
    /**
     * The same MutableState can be shared by every cell, so a selection made in one cell is
     * visible to the others on their next read.
     */
    public final MutableState state;
    public final Function1 callback;

    public StaggeredGridItemContent(int index, int mode, MutableState state, Function1 callback) {
        this.mode = mode;
        this.index = index;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 0: {
                LazyStaggeredGridItemScope lazyStaggeredGridItemScope = (LazyStaggeredGridItemScope) scopeObject;
                Composer composer = (Composer) composerObject;
                // Unboxing assumes the flags argument is a non-null Integer.
                int changed = (Integer) changedObject;
                return InsuranceUi.bonusKeyboardSpanItem(this.index, this.state, this.callback, lazyStaggeredGridItemScope, composer, changed);
            }
            default: {
                LazyStaggeredGridItemScope lazyStaggeredGridItemScope = (LazyStaggeredGridItemScope) scopeObject;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // Identical to the mode 0 branch apart from the function called, so the two
                // callees must take their arguments in the same order.
                return InsuranceUi.bonusKeyboardItem(this.index, this.state, this.callback, lazyStaggeredGridItemScope, composer, changed);
            }
        }
    }
}
