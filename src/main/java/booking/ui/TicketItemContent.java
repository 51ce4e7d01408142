/*
 * Three-argument composable body bound to one ticket that draws one section of its display, chosen
 * by kind. Kinds 0 and 1 expect a lazy-item scope and draw the header and checkout items through
 * BookingTicketCanceledKt. Kind 2 and any other kind expect a column scope and draw the local card
 * and order card content through BookingTicketUI. The scope argument is cast without a check, so
 * the caller must pair each kind with its scope type.
 */
package booking.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.booking.calendar.BookingTicketUI;

import br.com.dormerix.zonaazul.model.booking.BookedTicket;

import kotlin.jvm.functions.Function3;

public final class TicketItemContent implements Function3 {
    public final int kind;
    public final BookedTicket ticket;

    public TicketItemContent(BookedTicket bookedTicket, int i) {
        this.kind = i;
        this.ticket = bookedTicket;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch returns the composable's own result and passes the ticket on even if it is
        // null.
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return BookingTicketCanceledKt.headerItem(this.ticket, lazyItemScope, composer, intValue);
            }
            case 1: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return BookingTicketCanceledKt.checkoutItem(this.ticket, lazyItemScope, composer, intValue);
            }
            case 2: {
                // From here on the first argument must be a ColumnScope, not a LazyItemScope, or
                // the cast throws ClassCastException.
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return BookingTicketUI.localCardContent(this.ticket, columnScope, composer, intValue);
            }
            default: {
                ColumnScope ColumnCard = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return BookingTicketUI.orderCardContent(this.ticket, ColumnCard, composer, intValue);
            }
        }
    }
}
