/*
 * A stateless layout measure lambda that takes a MeasureScope, a Measurable and Constraints. It
 * returns whatever one of two AccessibilityUtilKt helpers produces, chosen by the variant.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

public final class SwitchedMeasureLambda implements Function3 {
    public final int variant;

    public SwitchedMeasureLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // All three arguments are cast before the switch, so a wrong argument type fails with
        // ClassCastException whatever the variant.
        MeasureScope measureScope = (MeasureScope) obj;
        Measurable measurable = (Measurable) obj2;
        Constraints constraints = (Constraints) obj3;
        switch (this.variant) {
            case 0:
                return AccessibilityUtilKt.f(measureScope, measurable, constraints);
            default:
                return AccessibilityUtilKt.d(measureScope, measurable, constraints);
        }
    }
}
