/*
 * Renders one entry of an index-based lazy list of availability items: a clickable summary card
 * for items[index], followed by a 20 dp height spacer. The generic four-argument invoke unboxes
 * its arguments, calls the typed composable and returns Unit. The click action is remembered per
 * entry, so it is rebuilt only when the item or the callback changes.
 */
package booking.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.booking.calendar.BookingCardAvailabilityKt;
import app.compose.clickable.ClickableModifiers;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class BookingAvailabilityItemsContent implements Function4 {
    public final List $items;
    public final Function1 $onItemClick;

    public BookingAvailabilityItemsContent(List list, Function1 function1) {
        $items = list;
        $onItemClick = function1;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // When the caller's flags hold no state for the scope, composer.changed decides it: 4 if
        // it changed and 2 if it did not.
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        // The index is handled the same way, adding 32 if it changed and 16 if not; any bits the
        // caller already set under 48 are kept.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // When the masked flags equal 146, shouldExecute may skip the body, and the else branch
        // keeps the earlier output.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within $items, or List.get throws IndexOutOfBoundsException.
            BookingAvailabilityItem bookingAvailabilityItem = (BookingAvailabilityItem) $items.get(i);
            composer.startReplaceGroup(212256959);
            // Keying the movable group by the item lets the card's remembered slots move with that
            // item if the list is reordered.
            composer.startMovableGroup(1530867652, bookingAvailabilityItem);
            Modifier.Companion companion = Modifier.Companion;
            boolean changedInstance = composer.changedInstance(bookingAvailabilityItem) | composer.changed($onItemClick);
            Object rememberedValue = composer.rememberedValue();
            // A new BookingSummaryClickAction is built on first composition, when the slot is
            // empty, or when the item or the callback differs from last time; otherwise the stored
            // instance is reused.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BookingSummaryClickAction(bookingAvailabilityItem, $onItemClick);
                composer.updateRememberedValue(rememberedValue);
            }
            // The card is wrapped in fractionClickable with 0.98 and the remembered action, and
            // false is passed as its third argument.
            BookingCardAvailabilityKt.BookingFeatureSummaryItem(ClickableModifiers.fractionClickable(companion, 0.98f, (Function0) rememberedValue), bookingAvailabilityItem, false, composer, 0, 4);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(20)), composer, 6);
            composer.endMovableGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps this group's previous output unchanged.
            composer.skipToGroupEnd();
        }
    }
}
