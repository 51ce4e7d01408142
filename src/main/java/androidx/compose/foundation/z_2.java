/*
 * Wraps one of three pointer callbacks of a CombinedClickableNode as a one-argument Kotlin
 * function. invoke() receives an Offset and passes the stored node and that offset to the selected
 * static helper.
 */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class z_2 implements Function1 {
    // Selects which pointer callback invoke() runs.
    public final int a;
    public final CombinedClickableNode b;

    public z_2(CombinedClickableNode node, int classId) {
        this.a = classId;
        this.b = node;
    }

    @Override
    public final Object invoke(Object offsetArg) {
        int i = this.a;
        CombinedClickableNode node = this.b;
        // Selectors 0 and 1 map to helpers b and c. Every other value, such as 2, runs helper a,
        // and a non-Offset argument throws ClassCastException.
        switch (i) {
            case 0:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(node, (Offset) offsetArg);
            case 1:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(node, (Offset) offsetArg);
            default:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(node, (Offset) offsetArg);
        }
    }
}
