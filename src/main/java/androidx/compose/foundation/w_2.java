/*
 * Holds three captured objects, a boolean and a selector, and forwards them as a three-argument
 * Kotlin function to one of seven composable targets. The receiver, Composer and integer arrive
 * through invoke(). Selectors 0 to 3 take a Modifier receiver, 4 takes a staggered-grid item
 * scope, and 5 and above take PaddingValues. The untyped fields e, c and d are cast back per
 * branch, so each constructor call has to place every argument where its branch reads it.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;
import br.com.dormerix.zonaazul.model.Month;

import app.compose.clickable.ClickableModifiers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.ui.screens.InsuranceUi;

public final class w_2 implements Function3 {
    // Selects which composable call invoke() makes.
    public final int a;
    /**
     * e, c and d carry different types per selector. For example, e is a String label in branch 0,
     * a ToggleableState in branch 1 and a Month in branch 4.
     */
    public final Object e;
    public final Object c;
    /**
     * Forwarded unchanged in every branch. Its position in the call varies: first in branch 0,
     * second in branches 1, 2 and 5, and third in branches 3, 4 and the default.
     */
    public final boolean b;
    public final Object d;

    /**
     * Stores first in e, second in c and third in d. This suits branches that read e then c, such
     * as 4 (Month, MutableState) and the default (State, FuelingHomeActivity).
     */
    public w_2(Object first, Object second, boolean enabled, Object third, int classId) {
        this.a = classId;
        this.e = first;
        this.c = second;
        this.b = enabled;
        this.d = third;
    }

    /**
     * Gives the same e, c, d mapping as the other generic constructor. Only the boolean's place
     * among the parameters differs.
     */
    public w_2(Object first, boolean enabled, Object second, Object third, int classId) {
        this.a = classId;
        this.e = first;
        this.b = enabled;
        this.c = second;
        this.d = third;
    }

    /**
     * Fixes selector 3 and stores the main action in d and the interaction source in e. invoke()
     * reads them back in the order d, e, b, c.
     */
    public w_2(Function0 mainAction, MutableInteractionSource interactionSource, boolean enabled, Function0 extraAction) {
        this.a = 3;
        this.d = mainAction;
        this.e = interactionSource;
        this.b = enabled;
        this.c = extraAction;
    }

    /**
     * Fixes selector 0 and stores the label in e, the role in c and onClick in d for the clickable
     * call.
     */
    public w_2(boolean enabled, String label, Role role, Function0 onClick) {
        this.a = 0;
        this.b = enabled;
        this.e = label;
        this.c = role;
        this.d = onClick;
    }

    @Override
    public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
        // Any selector above 5, or a negative one, takes the default branch.
        switch (this.a) {
            case 0:
                Modifier modifier = (Modifier) receiverArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ClickableKt.b(this.b, (String) this.e, (Role) this.c, (Function0) this.d, modifier, composer, intValue);
            case 1:
                Modifier modifier2 = (Modifier) receiverArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return ToggleableKt.a((ToggleableState) this.e, this.b, (Role) this.c, (Function0) this.d, modifier2, composer2, intValue2);
            case 2:
                // Branch 2 needs an OverscrollEffect in c and a MutableInteractionSource in d. A
                // value of another type in either field fails its cast.
                Modifier modifier3 = (Modifier) receiverArg;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                return TextFieldScrollKt.b((TextFieldScrollerPosition) this.e, this.b, (OverscrollEffect) this.c, (MutableInteractionSource) this.d, modifier3, composer3, intValue3);
            case 3:
                Modifier modifier4 = (Modifier) receiverArg;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return ClickableModifiers.interactionClickable((Function0) this.d, (MutableInteractionSource) this.e, this.b, (Function0) this.c, modifier4, composer4, intValue4);
            case 4:
                // Only branch 4 casts the receiver to a staggered-grid item scope. A Modifier
                // passed here throws ClassCastException.
                LazyStaggeredGridItemScope lazyStaggeredGridItemScope = (LazyStaggeredGridItemScope) receiverArg;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                return InsuranceUi.monthKeyboardItem((Month) this.e, (MutableState) this.c, this.b, (Function1) this.d, lazyStaggeredGridItemScope, composer5, intValue5);
            case 5:
                // Branch 5 and the default both take a PaddingValues receiver but store the
                // activity differently, in e here and in c in the default branch.
                PaddingValues paddingValues = (PaddingValues) receiverArg;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                return TagRequestActivity.bottomSheetContent((TagRequestActivity) this.e, this.b, (SheetState) this.c, (State) this.d, paddingValues, composer6, intValue6);
            default:
                PaddingValues paddingValues2 = (PaddingValues) receiverArg;
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                return FuelingHomeActivity.bodyContent((State) this.e, (FuelingHomeActivity) this.c, this.b, (SheetState) this.d, paddingValues2, composer7, intValue7);
        }
    }
}
