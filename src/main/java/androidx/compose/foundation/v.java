/*
 * Stores the arguments of one of three composable bodies and runs it as a three-argument Kotlin
 * function that receives a receiver, a Composer and an integer. Each constructor fixes the
 * selector at 0, 1 or 2 and fills the untyped fields d to h with the types that selector's branch
 * casts them back to. The constructor chosen thus decides both the target call and the receiver
 * type: selector 0 expects a Modifier, the other two a LazyItemScope.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;

import app.booking.calendar.BookingTicketUI;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import parking.monthly.ui.MonthlyParkingScreens2;

public final class v implements Function3 {
    // Selects which composable call invoke() makes.
    public final int a;
    /**
     * d, e and f hold different types per selector. For example, d is a String label for 0, a
     * BookedTicket for 1 and a PagerState for 2.
     */
    public final Object d;
    public final Object e;
    public final Object f;
    /**
     * g and h are typed only as Function. invoke() narrows them to Function0, Function1 or
     * Function2 depending on the selector.
     */
    public final Function g;
    public final Function h;
    public final boolean b;
    public final Function0 c;

    /**
     * Selector 2: the two Function1 callbacks go to f and g and the Function2 content to h,
     * matching the cast order in the final branch.
     */
    public v(PagerState pagerState, CredentialsLoaded credentials, Function1 selectCallback, Function1 valueCallback, Function2 content, boolean enabled, Function0 onClick) {
        this.a = 2;
        this.d = pagerState;
        this.e = credentials;
        this.f = selectCallback;
        this.g = valueCallback;
        this.h = content;
        this.b = enabled;
        this.c = onClick;
    }

    /**
     * Selector 1: the last two parameters are stored in g and h, and invoke() passes them after
     * enabled and onClick.
     */
    public v(BookedTicket ticket, Function1 onTicketAction, Context context, boolean enabled, Function0 onClick, Function1 onSelect, Function1 onDismiss) {
        this.a = 1;
        this.d = ticket;
        this.e = onTicketAction;
        this.f = context;
        this.b = enabled;
        this.c = onClick;
        this.g = onSelect;
        this.h = onDismiss;
    }

    /**
     * Selector 0 puts the label in d, onLongClickLabel in e and the role in f. invoke() reads d,
     * f, e to restore the order label, role, onLongClickLabel.
     */
    public v(boolean enabled, String label, Role role, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, String onLongClickLabel) {
        this.a = 0;
        this.b = enabled;
        this.d = label;
        this.f = role;
        this.e = onLongClickLabel;
        this.c = onClick;
        this.g = onLongClick;
        this.h = onDoubleClick;
    }

    @Override
    public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
        Composer composer;
        int intValue;
        // Any selector other than 0 or 1 falls through to the dashboard call. A receiver or field
        // of the wrong type throws ClassCastException in whichever branch runs.
        int i = this.a;
        if (i == 0) {
            Modifier modifier = (Modifier) receiverArg;
            Composer composer2 = (Composer) composerArg;
            int intValue2 = ((Integer) changedArg).intValue();
            return ClickableKt.d(this.b, (String) this.d, (Role) this.f, (String) this.e, this.c, (Function0) this.g, (Function0) this.h, modifier, composer2, intValue2);
        }
        if (i == 1) {
            return BookingTicketUI.ticketItemContent((BookedTicket) this.d, (Function1) this.e, (Context) this.f, this.b, this.c, (Function1) this.g, (Function1) this.h, (LazyItemScope) receiverArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
        // Only reached for selector 2 from the constructors shown. The receiver is cast to
        // LazyItemScope, as in branch 1.
        composer = (Composer) composerArg;
        intValue = ((Integer) changedArg).intValue();
        return MonthlyParkingScreens2.dashboardItemContent((PagerState) this.d, (CredentialsLoaded) this.e, (Function1) this.f, (Function1) this.g, (Function2) this.h, this.b, this.c, (LazyItemScope) receiverArg, composer, intValue);
    }
}
