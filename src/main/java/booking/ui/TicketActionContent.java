/*
 * Lazy-list item body bound to a ticket and a callback that draws the ticket's action area: kind 0
 * delegates to BookingTicketCanceledKt.buttonsItem and any other kind to
 * BookingTicketUI.pendingPaymentContent. Both branches expect a lazy-item scope as the first
 * argument.
 */
package booking.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.booking.calendar.BookingTicketUI;

import br.com.dormerix.zonaazul.model.booking.BookedTicket;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TicketActionContent implements Function3 {
    public final int kind;
    public final Function1 callback;
    public final BookedTicket ticket;

    public TicketActionContent(Function1 function1, BookedTicket bookedTicket, int i) {
        this.kind = i;
        this.callback = function1;
        this.ticket = bookedTicket;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Unlike most adapters here, the composable's own return value is passed back
                // instead of Unit.INSTANCE, and the callback and ticket go through unchanged,
                // nulls included.
                return BookingTicketCanceledKt.buttonsItem(this.callback, this.ticket, lazyItemScope, composer, intValue);
            }
            default: {
                LazyItemScope items = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return BookingTicketUI.pendingPaymentContent(this.callback, this.ticket, items, composer, intValue);
            }
        }
    }
}
