/*
 * Stores the arguments of one of five composable calls and replays them when invoked with a
 * Composer and an Int, choosing the target by kind. Three object slots (modifier, firstArg,
 * secondArg) and three ints are read differently for each kind, so each constructor places its
 * values where the matching branch casts them. Kinds 0, 3 and 4 wrap changedFlags with
 * updateChangedFlags and return Unit themselves. Kinds 1 and 2 hand the raw ints, the Composer and
 * the unboxed Int to a helper and return whatever it returns.
 */
package app.vehicle.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.dormerix.zonaazul.model.debits.IpvaDetail;

import io.intercom.android.sdk.m5.helpcenter.ui.components.HelpCenterTopBarKt;
import io.intercom.android.sdk.tickets.list.data.TicketsScreenUiState;
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenKt;
import io.intercom.android.sdk.ui.common.StringProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import vehicle.form.VehicleFormViewModel;
import app.ui2.DeviceValidationComponents;
import app.debits.ui.IpvaComponentsKt;

public final class HeaderDebitItemScope implements Function2 {
    public final Object firstArg;
    public final int flags;
    public final Object modifier;
    public final int changedFlags;
    public final int extraFlags;
    public final Object secondArg;
    public final int kind;

    /**
     * Builds kind 4. For example, with (m, taxes, detail, 7, 8, 9), invoke ends in
     * HeaderDebitItem(m, taxes, detail, 7, composer, updateChangedFlags(9), 9), because 8 | 1 is
     * 9.
     */
    public HeaderDebitItemScope(Modifier modifier, VehicleTaxes vehicleTaxes, IpvaDetail ipvaDetail, int i, int i2, int i3) {
        this.kind = 4;
        this.modifier = modifier;
        this.firstArg = vehicleTaxes;
        this.secondArg = ipvaDetail;
        this.flags = i;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * General form, used for kinds 0 and 3. Any kind not in 0 to 3 runs the default branch, the
     * same as kind 4.
     */
    public HeaderDebitItemScope(Object obj, int i, Object obj2, Object obj3, int i2, int i3, int i4) {
        this.kind = i4;
        this.modifier = obj;
        this.flags = i;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    public HeaderDebitItemScope(Function0 function0, Function0 function02, int i, StringProvider stringProvider, int i2, int i3) {
        this.kind = 1;
        this.modifier = function0;
        this.firstArg = function02;
        this.flags = i;
        this.secondArg = stringProvider;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * The Function0 is kept in secondArg and the Function1 in firstArg. Case 2 reads them back
     * from the same slots and passes the Function0 before the Function1.
     */
    public HeaderDebitItemScope(TicketsScreenUiState ticketsScreenUiState, Function0 function0, Function1 function1, int i, int i2, int i3) {
        this.kind = 2;
        this.modifier = ticketsScreenUiState;
        this.secondArg = function0;
        this.firstArg = function1;
        this.flags = i;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The value 1 is ORed into changedFlags before updateChangedFlags, while
                // extraFlags passes through unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer2 = composer;
                // In kind 0 the slot named modifier holds a VehicleFormViewModel, and both
                // firstArg and secondArg must be Function1 values.
                VehicleViewKt.FormRegisterEditVehicleDetail((VehicleFormViewModel) this.modifier, this.flags, (Function1) this.firstArg, (Function1) this.secondArg, composer2, iUpdateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                // Here the Int argument is passed on instead of dropped, and no flag is rewritten
                // before the call.
                return HelpCenterTopBarKt.b((Function0) this.modifier, (Function0) this.firstArg, this.flags, (StringProvider) this.secondArg, this.changedFlags, this.extraFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return TicketsScreenKt.d((TicketsScreenUiState) this.modifier, (Function0) this.secondArg, (Function1) this.firstArg, this.flags, this.changedFlags, this.extraFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer4 = composer3;
                // Kind 3 needs String values in firstArg and secondArg and a Modifier in the
                // modifier slot.
                DeviceValidationComponents.ValidateDeviceTypeItem((Modifier) this.modifier, this.flags, (String) this.firstArg, (String) this.secondArg, composer4, iUpdateChangedFlags2, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer6 = composer5;
                IpvaComponentsKt.HeaderDebitItem((Modifier) this.modifier, (VehicleTaxes) this.firstArg, (IpvaDetail) this.secondArg, this.flags, composer6, iUpdateChangedFlags3, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
