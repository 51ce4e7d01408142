package app.activity.action;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.tag.ui.ItemSectionsKt;
import app.tag.ui.TagScreens;
import app.ui.form.OptionSelectionState;

/**
 * One Function3 class shared by many composable slots. The kind decides how target and state are
 * cast and which content function gets them.
 */
public final class ComposeSlotFunction implements Function3 {
    // Selects which composable slot this instance renders.
    public final int kind;
    /**
     * The type depends on the kind: an activity, a list item, a list, a view model or a dashboard.
     */
    public final Object target;
    public final Object state;

    /**
     * Every kind relies on its casts. A kind paired with the wrong target or state type throws
     * ClassCastException when invoked.
     */
    public ComposeSlotFunction(int kind, Object target, Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // The scope type also depends on the kind: PaddingValues for kind 3, FlowRowScope for kind 8,
        // LazyItemScope for kind 10 and the default.
        switch (this.kind) {
            // kinds 0-2 drew the scaffold content of TagRecharge/TagReplace/TagRequestConfirmation; no caller builds them now
            case 3:
                // In this kind both target and state hold a ZalreLorDashboardItem.
                ZalreLorStatementKt.listPreview((ZalreLorDashboardItem) this.target, (ZalreLorDashboardItem) this.state, (PaddingValues) scope, (Composer) composerArg, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            // kinds 4-7 drew the FuelDashboard/FuelingCheckout/FuelingReceipt scaffolds and the FuelingCode sheet; those screens draw them themselves now
            case 8:
                OptionSelectionState.optionsContent((List) this.target, (OptionSelectionState) this.state, (FlowRowScope) scope, (Composer) composerArg, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            // kind 9 drew a TagCheckoutViewModel section; no caller builds it now
            case 10:
                // Here target is the MutableState and state the State. This is the reverse of kind
                // 9's order.
                ItemSectionsKt.earlyRechargeOptionsItem((State) this.state, (MutableState) this.target, (LazyItemScope) scope, (Composer) composerArg, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind above 10 falls here and needs a ZalreLorDashboard target and a Function2
                // state.
                TagScreens.dashboardBalanceItem((ZalreLorDashboard) this.target, (Function2) this.state, (LazyItemScope) scope, (Composer) composerArg, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Same fields, with arguments taken in a different order. Callers must match the kind to the
     * types as in the switch above.
     */
    public ComposeSlotFunction(State state, Object target, int kind) {
        this.kind = kind;
        this.state = state;
        this.target = target;
    }
}
