/*
 * Delays a composable call until a composer and change flags arrive, and holds every other
 * argument in shared generic fields. Selector 0 renders through BasicTooltipKt.f and selector 1
 * through TimePickerKt.u. Each constructor sets its own selector, so the field contents match the
 * casts in the corresponding branch. Fields d, e, f and g hold different types for each selector,
 * while b and c hold the boolean flag and the captured change value in both.
 */
package androidx.compose.foundation;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class l_2 implements Function2 {
    public final Object d; // firstArg
    public final Object e; // secondArg
    public final Object f; // thirdArg
    public final boolean b; // flag
    public final Function g; // lambda
    public final int c;
    public final int a; // selector

    /**
     * Tooltip form stores the provider, state and scope in d, e and f and the content lambda in g,
     * then fixes selector 0.
     */
    public l_2(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, CoroutineScope coroutineScope, boolean flag, Function2 function2, int changed) {
        this.a = 0;
        this.d = popupPositionProvider;
        this.e = basicTooltipState;
        this.f = coroutineScope;
        this.b = flag;
        this.g = function2;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any selector other than 0 takes the time-picker branch, but only the two constructors
        // set a, so in practice it is always 0 or 1.
        switch (this.a) {
            case 0:
                // The second invocation argument is unboxed from Integer and passed after the
                // composer, alongside the captured c.
                return BasicTooltipKt.f((PopupPositionProvider) this.d, (BasicTooltipState) this.e, (CoroutineScope) this.f, this.b, (Function2) this.g, this.c, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                // Here d, e and f hold a Shape, a Function0 and TimePickerColors, g must be a
                // Function3, and the boolean comes first.
                return TimePickerKt.u(this.b, (Shape) this.d, (Function0) this.e, (TimePickerColors) this.f, (Function3) this.g, this.c, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }

    /**
     * Time-picker form puts the flag first and the Function3 into g, then fixes selector 1.
     */
    public l_2(boolean flag, Shape shape, Function0 function0, TimePickerColors timePickerColors, Function3 function3, int changed) {
        this.a = 1;
        this.b = flag;
        this.d = shape;
        this.e = function0;
        this.f = timePickerColors;
        this.g = function3;
        this.c = changed;
    }
}
