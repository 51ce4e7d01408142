/*
 * Renders one entry of an index-based lazy list of availability items: a clickable summary card
 * sized to 90% of the parent list's width, followed by a 20 dp width spacer for every entry before
 * $lastItemIndex. The four-argument invoke unboxes its arguments and delegates to the typed
 * composable. The lambda captures the items, the caller's modifier, the click callback and the
 * index of the final entry.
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

public final class BookingAvailabilityRowContent implements Function4 {
    public final List $items;
    public final Function1 $onItemClick;
    public final Modifier $modifier;
    /**
     * Entries with an index below this value get a trailing spacer. For example, with 2 stored
     * here, indexes 0 and 1 get one and index 2 does not.
     */
    public final int $lastItemIndex;

    public BookingAvailabilityRowContent(List list, Modifier modifier, Function1 function1, int lastItemIndex) {
        $items = list;
        $modifier = modifier;
        $onItemClick = function1;
        $lastItemIndex = lastItemIndex;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // The change flags follow the same scheme as BookingAvailabilityItemsContent: the scope
        // adds 4 or 2 and the index adds 32 or 16, unless the caller already supplied them.
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            BookingAvailabilityItem bookingAvailabilityItem = (BookingAvailabilityItem) $items.get(i);
            composer.startReplaceGroup(2016380023);
            composer.startMovableGroup(-766239476, bookingAvailabilityItem);
            // The 0.9 fraction is applied on top of $modifier, so the caller's modifier comes
            // first in the chain.
            Modifier fillParentMaxWidth = lazyItemScope.fillParentMaxWidth($modifier, 0.9f);
            boolean changedInstance = composer.changed($onItemClick) | composer.changedInstance(bookingAvailabilityItem);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // The action is rebuilt only on first composition or when the callback or the item
                // changed. This call uses the three-argument constructor, with the callback first
                // and 2 last.
                rememberedValue = new BookingSummaryClickAction($onItemClick, bookingAvailabilityItem, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            // Here true is passed as the card's third argument and 384 as its flags.
            BookingCardAvailabilityKt.BookingFeatureSummaryItem(ClickableModifiers.fractionClickable(fillParentMaxWidth, 0.98f, (Function0) rememberedValue), bookingAvailabilityItem, true, composer, 384, 0);
            // Each branch opens its own replace group, so the composer can tell the spacer and
            // no-spacer shapes apart when an entry's index crosses $lastItemIndex.
            if (i < $lastItemIndex) {
                composer.startReplaceGroup(-766214156);
                SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), composer, 6);
            } else {
                // This empty group for the last entry makes both branches open exactly one group
                // before the endReplaceGroup below.
                composer.startReplaceGroup(1999240246);
            }
            composer.endReplaceGroup();
            // Groups close in the reverse order of opening: first the branch group, then the
            // movable group, then the outer replace group.
            composer.endMovableGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
