/*
 * Packs the arguments of one of nine calls that take a Composer into ten shared slots, and replays
 * that call when invoked with a Composer and a changed-flags Integer. Each constructor writes its
 * own arguments into the slots in its own order, and either fixes kind (3, 7 or 8) or takes it
 * from the caller. invoke switches on kind, casts each slot back to the type its target expects,
 * and forwards the values with both stored flag words. The slot names only describe kinds 0 and 1;
 * for other kinds, the matching constructor shows what each slot really carries.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt;
import io.intercom.android.sdk.models.AiAnswerInfo;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import parking.monthly.ui.BillingItemsKt;

public final class b_2 implements Function2 {
    // selects which composable is invoked; the slots below hold that composable's arguments
    public final int kind;
    public final Modifier modifier;
    /**
     * Object-typed so every kind can share it. Depending on the constructor, it holds a
     * LazyListState, ToggleableState, picker state, List, click Function0 or String.
     */
    public final Object state;
    public final Object contentPadding;
    public final Object arrangement;
    public final boolean enabled;
    public final Object alignment;
    public final Object flingBehavior;
    public final Object content;
    public final int changedBits;
    public final int changedBits2;

    /**
     * Used for kinds 0 and 1, which differ only in orientation. Kind 0 expects an
     * Arrangement.Vertical and an Alignment.Horizontal; kind 1 expects the Horizontal arrangement
     * and the Vertical alignment. Other kinds cast these same slots to unrelated types.
     */
    public b_2(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean enabled, Object arrangement, Object alignment, FlingBehavior flingBehavior, Function1 content, int changedBits, int changedBits2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fixes kind 3. The toggle state goes in state, the callback in contentPadding, the two
     * strokes in arrangement and alignment in argument order, the colors in flingBehavior and the
     * interaction source in content. invoke reads them back in exactly that order.
     */
    public b_2(ToggleableState toggleableState, Function0 function0, Stroke firstStroke, Stroke secondStroke, Modifier modifier, boolean enabled, CheckboxColors checkboxColors, MutableInteractionSource mutableInteractionSource, int changedBits, int changedBits2) {
        this.kind = 3;
        this.state = toggleableState;
        this.contentPadding = function0;
        this.arrangement = firstStroke;
        this.alignment = secondStroke;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flingBehavior = checkboxColors;
        this.content = mutableInteractionSource;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Shared by kinds 4 and 5. pickerState must be a DatePickerState for kind 4 and a
     * DateRangePickerState for kind 5, because invoke casts it to one or the other. Formatter,
     * colors, the two Function2 values and the FocusRequester land in contentPadding, arrangement,
     * alignment, flingBehavior and content.
     */
    public b_2(Object pickerState, Modifier modifier, DatePickerFormatter datePickerFormatter, DatePickerColors datePickerColors, Function2 alignment, Function2 flingBehavior, boolean enabled, FocusRequester focusRequester, int changedBits, int changedBits2, int kind) {
        this.kind = kind;
        this.state = pickerState;
        this.modifier = modifier;
        this.contentPadding = datePickerFormatter;
        this.arrangement = datePickerColors;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.content = focusRequester;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fixes kind 7. The list, the two Strings, the Long, the answer info and the callback go in
     * state, contentPadding, arrangement, alignment, flingBehavior and content. The Modifier is
     * the third argument here, and invoke passes it third as well.
     */
    public b_2(List list, String contentPadding, Modifier modifier, String arrangement, Long alignment, AiAnswerInfo aiAnswerInfo, boolean enabled, Function0 function0, int changedBits, int changedBits2) {
        this.kind = 7;
        this.state = list;
        this.contentPadding = contentPadding;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = aiAnswerInfo;
        this.enabled = enabled;
        this.content = function0;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Shared by kinds 2 and 6, whose targets take the same argument shape. Kind 2 needs
     * CardColors, a CardElevation and a Function3 in colors, elevationOrBorder and function. Kind
     * 6 needs IconButtonColors, a BorderStroke and a Function2 in those same slots.
     */
    public b_2(Function0 function0, Modifier modifier, boolean enabled, Shape shape, Object colors, Object elevationOrBorder, MutableInteractionSource mutableInteractionSource, Function function, int changedBits, int changedBits2, int kind) {
        this.kind = kind;
        this.state = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.contentPadding = shape;
        this.arrangement = colors;
        this.alignment = elevationOrBorder;
        this.flingBehavior = mutableInteractionSource;
        this.content = function;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every listed case returns its target's own result. Only the default branch discards the
        // result and returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                return LazyDslKt.d(this.modifier, (LazyListState) this.state, (PaddingValues) this.contentPadding, this.enabled, (Arrangement.Vertical) this.arrangement, (Alignment.Horizontal) this.alignment, (FlingBehavior) this.flingBehavior, (Function1) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return LazyDslKt.a(this.modifier, (LazyListState) this.state, (PaddingValues) this.contentPadding, this.enabled, (Arrangement.Horizontal) this.arrangement, (Alignment.Vertical) this.alignment, (FlingBehavior) this.flingBehavior, (Function1) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return CardKt.f((Function0) this.state, this.modifier, this.enabled, (Shape) this.contentPadding, (CardColors) this.arrangement, (CardElevation) this.alignment, (MutableInteractionSource) this.flingBehavior, (Function3) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return CheckboxKt.c((ToggleableState) this.state, (Function0) this.contentPadding, (Stroke) this.arrangement, (Stroke) this.alignment, this.modifier, this.enabled, (CheckboxColors) this.flingBehavior, (MutableInteractionSource) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return DatePickerKt.D((DatePickerState) this.state, this.modifier, (DatePickerFormatter) this.contentPadding, (DatePickerColors) this.arrangement, (Function2) this.alignment, (Function2) this.flingBehavior, this.enabled, (FocusRequester) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return DateRangePickerKt.e((DateRangePickerState) this.state, this.modifier, (DatePickerFormatter) this.contentPadding, (DatePickerColors) this.arrangement, (Function2) this.alignment, (Function2) this.flingBehavior, this.enabled, (FocusRequester) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return IconButtonKt.s((Function0) this.state, this.modifier, this.enabled, (Shape) this.contentPadding, (IconButtonColors) this.arrangement, (BorderStroke) this.alignment, (MutableInteractionSource) this.flingBehavior, (Function2) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return FinAnswerRowKt.a((List) this.state, (String) this.contentPadding, this.modifier, (String) this.arrangement, (Long) this.alignment, (AiAnswerInfo) this.flingBehavior, this.enabled, (Function0) this.content, this.changedBits, this.changedBits2, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Reached by kind 8 and by any kind not listed above, so an unexpected kind ends
                // in String casts. Unlike the other cases, it ignores the changed argument. It
                // sets bit 0 of changedBits before RecomposeScopeImplKt.updateChangedFlags (for
                // example 6 becomes 7) and passes changedBits2 untouched.
                BillingItemsKt.BillingInfoItem(this.modifier, (String) this.state, (String) this.contentPadding, (String) this.arrangement, (String) this.alignment, this.enabled, (String) this.flingBehavior, (String) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 8. The six Strings go in state, contentPadding, arrangement, alignment,
     * flingBehavior and content in argument order. invoke hands them back in that same order
     * around the enabled flag.
     */
    public b_2(Modifier modifier, String state, String contentPadding, String arrangement, String alignment, boolean enabled, String flingBehavior, String content, int changedBits, int changedBits2) {
        this.kind = 8;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.enabled = enabled;
        this.flingBehavior = flingBehavior;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }
}
