/*
 * Holds the arguments for one of eighteen composable calls and makes that call when given a
 * composer and an Integer, with the selector choosing which. Fields c, g and d hold a modifier, a
 * model or a callback, with types that vary by selector. Field b is the boolean flag, and e and f
 * are the two captured ints. The several constructors differ only in parameter order, so callers
 * can pass arguments in the order their target uses while the values still land in fixed slots.
 * Most branches pass e, f, the live composer and the changed value straight through, but six
 * branches compute their own change flags instead.
 */
package androidx.compose.foundation;

import android.net.Uri;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import br.com.dormerix.zonaazul.model.InsurerDashboard;
import br.com.dormerix.zonaazul.model.InsurerDashboardItem;
import br.com.dormerix.zonaazul.model.Month;
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOption;
import br.com.dormerix.zonaazul.model.Vehicle;

import app.vehicle.selection.VehicleViewKt;

import vehicle.edit.FileTabState;

import app.ui.screens.InsuranceUi;
import app.ui.screens.InsurerDashboardUI;

import app.tag.ui.ItemSections;
import app.tag.ui.TagScreens;

import io.intercom.android.sdk.m5.components.IntercomPrimaryButtonKt;
import io.intercom.android.sdk.m5.conversation.ui.components.AnswerInfoDialogKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.BigTicketCardKt;
import io.intercom.android.sdk.m5.inbox.ui.InboxEmptyScreenKt;
import io.intercom.android.sdk.models.AiAnswerInfo;
import io.intercom.android.sdk.models.EmptyState;
import io.intercom.android.sdk.survey.block.BlockRenderData;
import io.intercom.android.sdk.tickets.TicketDetailContentKt;
import io.intercom.android.sdk.tickets.TicketDetailState;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketCardKt;
import io.intercom.android.sdk.tickets.list.ui.TicketRowData;
import io.intercom.android.sdk.tickets.list.ui.TicketRowKt;
import io.intercom.android.sdk.ui.preview.ui.PreviewUriKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class m implements Function2 {
    public final Object c; // arg1
    public final Object g; // arg2
    public final Object d; // arg3
    public final boolean b; // flag
    public final int e; // changed
    /**
     * Second captured int. Every branch forwards it, and in case 3 and the branches that call
     * updateChangedFlags it is the last argument.
     */
    public final int f;
    public final int a; // selector

    /**
     * Modifier-first order with both objects before the flag. The caller supplies the selector.
     */
    public m(Modifier modifier, Object first, Object second, boolean flag, int changed, int defaults, int selector) {
        this.a = selector;
        this.c = modifier;
        this.g = first;
        this.d = second;
        this.b = flag;
        this.e = changed;
        this.f = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Object result;
        // Each branch casts c, g and d to the types its target expects. If the contents do not
        // match the selector, the cast fails when the function is invoked, not when the object is
        // built.
        switch (this.a) {
            case 0:
                // The flag comes first here, ahead of the state in g and the modifier in c.
                result = BasicTooltipKt.d(this.b, (BasicTooltipState) this.g, (Modifier) this.c, (Function2) this.d, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 1:
                // Here g holds a Function0 callback and d a Function2 content lambda.
                result = DatePickerKt.m((Function0) this.g, this.b, (Modifier) this.c, (Function2) this.d, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 2:
                // In this branch c holds a Function2, not a modifier, and g holds the
                // SegmentedButtonDefaults receiver passed as the first argument.
                result = SegmentedButtonDefaults.a((SegmentedButtonDefaults) this.g, this.b, (Function2) this.d, (Function2) this.c, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            // The Integer argument is only cast and null-checked through getClass and is never
            // forwarded.
            case 3:
                ((Integer) changedObject).getClass();
                // fileTabRecompose gets the raw captured e and f after the composer, with no
                // adjustment to the change bits.
                result = VehicleViewKt.fileTabRecompose((FileTabState) this.g, this.b, (Function0) this.d, (Modifier) this.c, (Composer) composerObject, this.e, this.f);
                break;
            // This branch unboxes the invocation's changed value and ignores it, passing
            // updateChangedFlags(e | 1) instead. OR-ing in 1 sets the lowest bit, so a captured e
            // of 6 becomes 7 before being updated.
            case 4: {
                Object modifier = this.c;
                Object items = this.g;
                boolean flag = this.b;
                Object callback = this.d;
                int changed = this.e;
                int defaults = this.f;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The branch's result is Unit.INSTANCE, not anything this call returns.
                InsuranceUi.InsurerInsuranceList((Modifier) modifier, (List) items, flag, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                Unit unit = Unit.INSTANCE;
                result = unit;
                break;
            }
            // Same shape as case 4, with a Month in g instead of a list.
            case 5: {
                Object modifier = this.c;
                Object month = this.g;
                boolean flag = this.b;
                Object callback = this.d;
                int changed = this.e;
                int defaults = this.f;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                InsuranceUi.MonthItem((Modifier) modifier, (Month) month, flag, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                Unit unit = Unit.INSTANCE;
                result = unit;
                break;
            }
            // The slots swap roles here: g holds the Vehicle and c the InsurerDashboard, so the
            // vehicle has to go into the constructor position that fills g.
            case 6: {
                Object vehicle = this.g;
                Object dashboard = this.c;
                boolean flag = this.b;
                Object callback = this.d;
                int changed = this.e;
                int defaults = this.f;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                InsurerDashboardUI.InsurerVehicleItem((Vehicle) vehicle, (InsurerDashboard) dashboard, flag, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                Unit unit = Unit.INSTANCE;
                result = unit;
                break;
            }
            // Same flag handling as case 4, but the callback is cast to Function0 rather than
            // Function1.
            case 7: {
                Object modifier = this.c;
                Object item = this.g;
                boolean flag = this.b;
                Object callback = this.d;
                int changed = this.e;
                int defaults = this.f;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                InsurerDashboardUI.InsurerOptionItem((Modifier) modifier, (InsurerDashboardItem) item, flag, (Function0) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                Unit unit = Unit.INSTANCE;
                result = unit;
                break;
            }
            case 8:
                // Here c must be a Modifier and d a Function3 content lambda.
                result = IntercomPrimaryButtonKt.b((Function0) this.g, (Modifier) this.c, this.b, (Function3) this.d, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 9:
                // Both c and d are cast to Function0, so for this selector c holds a callback, not
                // a modifier.
                result = AnswerInfoDialogKt.a((AiAnswerInfo) this.g, this.b, (Function0) this.c, (Function0) this.d, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 10:
                // This is the branch the dedicated ticket-state constructor selects. Its g is the
                // content state and d the Function0 callback.
                result = BigTicketCardKt.e((TicketDetailState.TicketDetailContentState) this.g, (Function0) this.d, this.b, (Modifier) this.c, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 11:
                // The model in g comes first and the modifier in c last, after the flag and the
                // callback in d.
                result = InboxEmptyScreenKt.a((EmptyState) this.g, this.b, (Function0) this.d, (Modifier) this.c, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 12:
                // The modifier goes first here, and the flag comes after the Function1 callback.
                result = TicketDetailContentKt.a((Modifier) this.c, (TicketDetailState.TicketDetailContentState) this.g, (Function1) this.d, this.b, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 13:
                // The block data in g goes between the modifier and the flag, and the Function0
                // callback in d follows them.
                result = CreateTicketCardKt.a((Modifier) this.c, (BlockRenderData) this.g, this.b, (Function0) this.d, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 14:
                // Here d is a PaddingValues, not a function, and is passed before the flag.
                result = TicketRowKt.b((Modifier) this.c, (TicketRowData) this.g, (PaddingValues) this.d, this.b, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            case 15:
                // Here g is a Uri and d a ContentScale.
                result = PreviewUriKt.b((Modifier) this.c, (Uri) this.g, this.b, (ContentScale) this.d, this.e, this.f, (Composer) composerObject, ((Integer) changedObject).intValue());
                break;
            // Same shape as case 4, with a TagEarlyRechargeOption in g.
            case 16: {
                Object modifier = this.c;
                Object option = this.g;
                boolean flag = this.b;
                Object callback = this.d;
                int changed = this.e;
                int defaults = this.f;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ItemSections.TagSelectPromo((Modifier) modifier, (TagEarlyRechargeOption) option, flag, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                Unit unit = Unit.INSTANCE;
                result = unit;
                break;
            }
            // Every selector above 16, and any negative value, reaches
            // TagScreens.TagReleaseScreen, whose callback is cast to Function2.
            default: {
                Object modifier = this.c;
                Object items = this.g;
                boolean flag = this.b;
                Object callback = this.d;
                int changed = this.e;
                int defaults = this.f;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                TagScreens.TagReleaseScreen((Modifier) modifier, (List) items, flag, (Function2) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                Unit unit = Unit.INSTANCE;
                result = unit;
                break;
            }
        }
        return result;
    }

    /**
     * Modifier comes first, then the flag before the second object. The values land in the same
     * slots as with the other modifier-first constructor.
     */
    public m(Modifier modifier, Object first, boolean flag, Object second, int changed, int defaults, int selector) {
        this.a = selector;
        this.c = modifier;
        this.g = first;
        this.b = flag;
        this.d = second;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Fixes selector 10 and takes the fields in the order BigTicketCardKt.e uses them, so it needs
     * no selector argument.
     */
    public m(TicketDetailState.TicketDetailContentState ticketDetailContentState, Function0 function0, boolean flag, Modifier modifier, int changed, int defaults) {
        this.a = 10;
        this.g = ticketDetailContentState;
        this.d = function0;
        this.b = flag;
        this.c = modifier;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Puts the first object in g and the second in c, with the function in d after the flag. This
     * fits branches that read g as the model and c as a second object, such as case 6.
     */
    public m(Object first, Object second, boolean flag, Function function, int changed, int defaults, int selector) {
        this.a = selector;
        this.g = first;
        this.c = second;
        this.b = flag;
        this.d = function;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Fills the same slots as the previous constructor. Only the parameter order differs, with the
     * flag second.
     */
    public m(Object first, boolean flag, Object second, Function function, int changed, int defaults, int selector) {
        this.a = selector;
        this.g = first;
        this.b = flag;
        this.c = second;
        this.d = function;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Takes the function before the second object, but d and c still receive them, so the slot
     * layout matches the two constructors above.
     */
    public m(Object first, boolean flag, Function function, Object second, int changed, int defaults, int selector) {
        this.a = selector;
        this.g = first;
        this.b = flag;
        this.d = function;
        this.c = second;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Fixes selector 0 for the tooltip branch and takes the flag first, the position in which
     * BasicTooltipKt.d gets it.
     */
    public m(boolean flag, BasicTooltipState basicTooltipState, Modifier modifier, Function2 function2, int changed, int defaults) {
        this.a = 0;
        this.b = flag;
        this.g = basicTooltipState;
        this.c = modifier;
        this.d = function2;
        this.e = changed;
        this.f = defaults;
    }
}
