/*
 * Packs the arguments of one of four calls that take a Composer into shared slots, and replays the
 * call when invoked with a Composer and a changed-flags Integer. Each constructor writes its
 * values into the slots in its own layout and sets kind: fixed at 2 or 3, or passed in for 0 and
 * 1. invoke switches on kind and casts each slot back to what its target needs. Slot names only
 * fit kinds 0 and 1, so the constructors are the map for the other two.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import br.com.dormerix.zonaazul.model.booking.BookedTicket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.booking.calendar.BookingTicketUI;

public final class c_2 implements Function2 {
    // selects which composable is invoked; the slots below hold that composable's arguments
    public final int kind;
    /**
     * Object-typed because it holds a Modifier for kinds 0 to 2 but the BookedTicket for kind 3.
     */
    public final Object modifier;
    public final Object state;
    public final Object contentPadding;
    public final boolean reverseLayout;
    public final Object arrangement;
    public final Object alignment;
    public final Object flingBehavior;
    public final boolean enabled;
    public final Function1 content;
    public final int changedBits;
    public final int changedBits2;

    /**
     * Used for kinds 0 and 1. Kind 0 needs an Arrangement.Vertical and an Alignment.Horizontal;
     * kind 1 needs the Horizontal arrangement and the Vertical alignment, as cast in invoke.
     */
    public c_2(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean enabled, Function1 content, int changedBits, int changedBits2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fixes kind 3, which invoke serves from its default branch. The two booleans go in
     * reverseLayout and enabled in order. The callbacks then fill content, state, contentPadding,
     * arrangement, alignment and flingBehavior, the order in which BookingTicketScreen receives
     * them.
     */
    public c_2(BookedTicket bookedTicket, boolean reverseLayout, boolean enabled, Function1 content, Function1 state, Function0 contentPadding, Function1 arrangement, Function1 alignment, Function1 flingBehavior, int changedBits, int changedBits2) {
        this.kind = 3;
        this.modifier = bookedTicket;
        this.reverseLayout = reverseLayout;
        this.enabled = enabled;
        this.content = content;
        this.state = state;
        this.contentPadding = contentPadding;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fixes kind 2. The leading boolean and the Function1 reuse reverseLayout and content. Shape,
     * colors, border, interaction source and the Function2 go in state, contentPadding,
     * arrangement, alignment and flingBehavior.
     */
    public c_2(boolean reverseLayout, Function1 content, Modifier modifier, boolean enabled, Shape shape, IconToggleButtonColors iconToggleButtonColors, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, Function2 function2, int changedBits, int changedBits2) {
        this.kind = 2;
        this.reverseLayout = reverseLayout;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = shape;
        this.contentPadding = iconToggleButtonColors;
        this.arrangement = borderStroke;
        this.alignment = mutableInteractionSource;
        this.flingBehavior = function2;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return LazyDslKt.e((Modifier) this.modifier, (LazyListState) this.state, (PaddingValues) this.contentPadding, this.reverseLayout, (Arrangement.Vertical) this.arrangement, (Alignment.Horizontal) this.alignment, (FlingBehavior) this.flingBehavior, this.enabled, this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return LazyDslKt.c((Modifier) this.modifier, (LazyListState) this.state, (PaddingValues) this.contentPadding, this.reverseLayout, (Arrangement.Horizontal) this.arrangement, (Alignment.Vertical) this.alignment, (FlingBehavior) this.flingBehavior, this.enabled, this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return IconButtonKt.l(this.reverseLayout, this.content, (Modifier) this.modifier, this.enabled, (Shape) this.state, (IconToggleButtonColors) this.contentPadding, (BorderStroke) this.arrangement, (MutableInteractionSource) this.alignment, (Function2) this.flingBehavior, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Any kind other than 0, 1 or 2 ends here. The changed argument is not read.
                // Instead, changedBits has bit 0 set before
                // RecomposeScopeImplKt.updateChangedFlags (so 4 becomes 5), changedBits2 is passed
                // as stored, and Unit.INSTANCE is returned in place of a result.
                BookingTicketUI.BookingTicketScreen((BookedTicket) this.modifier, this.reverseLayout, this.enabled, this.content, (Function1) this.state, (Function0) this.contentPadding, (Function1) this.arrangement, (Function1) this.alignment, (Function1) this.flingBehavior, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
        }
    }
}
