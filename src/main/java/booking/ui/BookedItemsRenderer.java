/*
 * Renders one row of a lazy booking list. It takes the booking at the given index, draws its card
 * with a click callback and a remove callback, then puts a 20 dp spacer below it. The list and
 * both callbacks are set at construction and shared by every row this object draws. The remove
 * callback is remembered per row and rebuilt only when the action callback or the booking changes.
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

import app.actions.BookingRemoveAction;

import app.booking.calendar.BookingCardAvailabilityKt;

import br.com.dormerix.zonaazul.model.booking.Booked;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Item da lista de reservas: cartão da reserva seguido de um espaçador.
 */
public final class BookedItemsRenderer implements Function4 {
    /**
     * This is not handed to the card directly. It is wrapped together with the row's booking into
     * a one-argument callback first.
     */
    public final Function2 onBookedAction;

    public final Function1 onBookedClick;

    public final List bookings;

    public BookedItemsRenderer(List list, Function2 function2, Function1 function1) {
        this.bookings = list;
        this.onBookedClick = function1;
        this.onBookedAction = function2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the item scope, row index and change flags from the generic four-argument call,
        // then returns Unit to the caller.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 6 of changed hold the caller's knowledge of the scope. When they are 0 (unknown),
        // the composer is asked, and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            if (composer.changed(lazyItemScope)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // The index uses bits 48 in the same way: 32 marks it changed and 16 marks it unchanged.
        if ((changed & 48) == 0) {
            if (composer.changed(index)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        // The row is skipped only when the masked flags equal 146, a pattern that includes the
        // unchanged marks 2 and 16 set above. skipToGroupEnd then keeps the previous output.
        if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        // The index must lie within bookings, so the lazy list's item count has to come from this
        // same list.
        Booked booked = (Booked) this.bookings.get(index);
        composer.startReplaceGroup(-26863390);
        Modifier.Companion companion = Modifier.Companion;
        Function2 function2 = this.onBookedAction;
        // Using | rather than || runs both change checks every time, so the composer records both
        // values even when the first already differs.
        boolean invalid = composer.changed(function2) | composer.changedInstance(booked);
        Object remembered = composer.rememberedValue();
        // Empty means this row is composing for the first time. Otherwise the cached callback is
        // reused, so the card receives the same instance on each recomposition.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new BookingRemoveAction(3, function2, booked);
            composer.updateRememberedValue(remembered);
        }
        Function1 function1 = (Function1) remembered;

        BookingCardAvailabilityKt.UserBookingItem(companion, booked, this.onBookedClick, function1, composer, 6, 0);

        // A 20 dp gap follows every card, including the last one.
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl((float) 20)), composer, 6);
        // Closes the group opened before the remember, keeping start and end balanced.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
