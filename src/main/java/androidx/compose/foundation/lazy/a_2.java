/*
 * Holds the full argument set for one of two LazyDslKt calls and replays it when invoked with a
 * Composer and a changed-flags Integer. The constructor only stores values. invoke picks the entry
 * point by kind and casts the loosely typed arrangement and alignment slots to the pair that entry
 * point takes.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2 {
    // 0 uses a vertical arrangement, any other value a horizontal one
    public final int kind;
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues contentPadding;
    public final boolean reverseLayout;
    /**
     * Typed as Object because its type depends on kind: an Arrangement.Vertical for kind 0 and an
     * Arrangement.Horizontal otherwise. A non-null value of the other type makes invoke throw
     * ClassCastException.
     */
    public final Object arrangement;
    /**
     * Works the same way: an Alignment.Horizontal for kind 0 and an Alignment.Vertical otherwise,
     * cast back in invoke.
     */
    public final Object alignment;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;
    public final int changedBits;
    public final int changedBits2;

    public a_2(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, int changedBits, int changedBits2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Both stored flag words pass through unchanged, followed by the live Composer and
                // the unboxed changed value. A null changed argument throws NullPointerException
                // on unboxing, whichever branch runs.
                return LazyDslKt.b(this.modifier, this.state, this.contentPadding, this.reverseLayout, (Arrangement.Vertical) this.arrangement, (Alignment.Horizontal) this.alignment, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            default:
                return LazyDslKt.f(this.modifier, this.state, this.contentPadding, this.reverseLayout, (Arrangement.Horizontal) this.arrangement, (Alignment.Vertical) this.alignment, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
