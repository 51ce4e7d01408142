/*
 * Acts as a Compose restart callback for the bottom-sheet text field. It captures every argument
 * of the first call and replays them in the same order, together with the Composer received on
 * each invocation. The constructor parameters and the forwarded argument list share one order.
 * Several neighbouring parameters have the same type (five Strings, three ints), so swapping two
 * of them would still compile while passing wrong values.
 */
package app.ui3;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.autofill.ContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes the bottom sheet text field.
public final class BottomSheetTextFieldLambda implements Function2 {

    public final ModalBottomSheetState sheetState;

    public final String firstText;

    public final String secondText;

    public final ContentType contentType;

    public final String thirdText;

    public final String fourthText;

    public final int firstNumber;

    public final boolean flag;

    public final int secondNumber;

    public final int thirdNumber;

    public final Function1 firstCallback;

    public final String fifthText;

    public final Function0 action;

    public final Function1 secondCallback;

    /**
     * First word of change flags, used for the leading parameters of the call.
     */
    public final int changed;

    /**
     * Second word of change flags, for the parameters that do not fit in the first word.
     */
    public final int changedHigh;

    /**
     * Bitmask of parameters that took their default values, forwarded unchanged.
     */
    public final int defaults;

    public BottomSheetTextFieldLambda(ModalBottomSheetState modalBottomSheetState, String str, String str2, ContentType contentType, String str3, String str4, int i, boolean z3, int i2, int i12, Function1 function1, String str5, Function0 function0, Function1 function12, int i13, int i14, int i15) {
        this.sheetState = modalBottomSheetState;
        this.firstText = str;
        this.secondText = str2;
        this.contentType = contentType;
        this.thirdText = str3;
        this.fourthText = str4;
        this.firstNumber = i;
        this.flag = z3;
        this.secondNumber = i2;
        this.thirdNumber = i12;
        this.firstCallback = function1;
        this.fifthText = str5;
        this.action = function0;
        this.secondCallback = function12;
        this.changed = i13;
        this.changedHigh = i14;
        this.defaults = i15;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flags word gets the forced bit (1) added. The second word is normalized
        // without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BottomSheetScreens.BottomSheetTextField_JBhKpdw(this.sheetState, this.firstText, this.secondText, this.contentType, this.thirdText, this.fourthText, this.firstNumber, this.flag, this.secondNumber, this.thirdNumber, this.firstCallback, this.fifthText, this.action, this.secondCallback, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedHigh), this.defaults);
        return Unit.INSTANCE;
    }
}
