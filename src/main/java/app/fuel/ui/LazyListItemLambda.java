package app.fuel.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function3;

import booking.ui.BookingDateComposables;
import viewmodel.CheckoutState;
import app.parking.access.ParkingAccessCheckoutKt;

// Dispatches to one of several composable lambdas, selected by kind.
public final class LazyListItemLambda implements Function3 {
    /**
     * Selects the switch branch in invoke (kinds 7 and 10); any other kind shows nothing.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The four slots hold different types per kind, and each branch casts them itself, so a slot
     * filled with the wrong type only fails with a ClassCastException when invoke runs.
     */
    public final Object first;

    /**
     * Only for kind 7: the three mutable states go to second, third and fourth and the read-only
     * state to first, matching the argument order the time selector branch expects.
     */
    public LazyListItemLambda(MutableState second, MutableState third, MutableState fourth, State first) {
        kind = 7;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    /**
     * The first argument is the receiver scope (lazy item, column, padding values, saveable state
     * holder or modifier, depending on kind), the second the Composer and the third the changed
     * bit mask boxed as an Integer.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (kind) {
            // kind 0 (fueling host item: list, three states) is built by no caller; its composable exists nowhere
            // kinds 1 and 2 were compose foundation's LazyLayout and text-field cursor internals; the library has its own
            // kinds 3-6 (account user content, insurer form field item, vehicle register item, insurer dashboard
            // assistance row) are built by no caller; their composables exist nowhere
            case 7:
                // The only branch fed by the kind 7 constructor, which is why that constructor
                // stores the state in first.
                BookingDateComposables.timeSelectorItem((MutableState) second, (MutableState) third,
                        (MutableState) fourth, (State) first, (LazyItemScope) scope, (Composer) composer,
                        (Integer) changed);
                return kotlin.Unit.INSTANCE;
            // kinds 8 and 9 (booking search input item, check-price estimation option) are built by no caller;
            // their composables exist nowhere
            case 10:
                ParkingAccessCheckoutKt.ParkingAccessQuantityItem((CheckoutState) first, (Context) second,
                        (FocusManager) third, (State) fourth, (LazyItemScope) scope, (Composer) composer,
                        (Integer) changed);
                return kotlin.Unit.INSTANCE;
            // kinds 11-14 and the default (monthly parking order summary, tag checkout content, tag request sheet,
            // fueling error content, zalre-lor dashboard item) are built by no caller; their composables exist nowhere
            default:
                return kotlin.Unit.INSTANCE;
        }
    }

    // The kind 5 constructor (vehicle register item: MutableState, VehicleEditRegisterActivity, LazyListState,
    // MutableState) went with its branch; no caller built it.

    /**
     * For kinds whose branch casts second to MutableState; first, third and fourth keep the types
     * the chosen branch casts them to.
     */
    public LazyListItemLambda(Object first, Object third, Object fourth, MutableState state, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        second = state;
    }

    /**
     * General form: the caller must pass each slot in the type the branch for this kind casts it
     * to.
     */
    public LazyListItemLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
