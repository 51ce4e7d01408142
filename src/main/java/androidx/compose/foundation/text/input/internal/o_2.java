/*
 * Pairs an object captured at construction with the argument of a one-argument call, then forwards
 * both to one of four text field helpers. The four pairings are an EditCommand for a
 * RecordingInputConnection, LayoutCoordinates for a TextFieldCoreModifierNode, a DragAndDropEvent
 * with a captured Function0, and a placement scope with a captured Placeable.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.input.EditCommand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class o_2 implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int a;
    public final Object b;

    /**
     * The target is typed as Object so one class can serve all four kinds. Its real type must
     * match the kind, or invoke throws ClassCastException.
     */
    public o_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (a) {
            case 0:
                return RecordingInputConnection.a((RecordingInputConnection) b, (EditCommand) arg);
            case 1:
                return TextFieldCoreModifierNode.a((TextFieldCoreModifierNode) b, (LayoutCoordinates) arg);
            case 2:
                return TextFieldDragAndDropNode_androidKt.a((Function0) b, (DragAndDropEvent) arg);
            // Kind 3 and any value outside 0 to 2 end up here.
            default:
                return TextFieldTextLayoutModifierNode.a((Placeable) b, (Placeable.PlacementScope) arg);
        }
    }
}
