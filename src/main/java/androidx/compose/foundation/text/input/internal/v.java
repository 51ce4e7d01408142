/*
 * Turns a TextFieldDecoratorModifierNode into a one-argument Kotlin function. The tag fixed at
 * construction picks one of nine static targets. invoke casts the argument to the type that target
 * takes, passes the node and the argument on, and returns the target's result.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class v implements Function1 {
    // Selects which of the node's callbacks this instance forwards to.
    public final int a;
    public final TextFieldDecoratorModifierNode b;

    public v(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int i) {
        this.a = i;
        this.b = textFieldDecoratorModifierNode;
    }

    @Override
    public final Object invoke(Object p1) {
        // Tags 0 and 1 unbox a Boolean, so a null argument throws NullPointerException there, and
        // a mismatched type throws ClassCastException. Any tag outside 0 to 7, including a
        // negative one, reaches the List case.
        switch (this.a) {
            case 0:
                return TextFieldDecoratorModifierNode$startInputSession$1$1.f(this.b, ((Boolean) p1).booleanValue());
            case 1:
                return TextFieldDecoratorModifierNode.u(this.b, ((Boolean) p1).booleanValue());
            case 2:
                return TextFieldDecoratorModifierNode.v(this.b, (DragAndDropEvent) p1);
            case 3:
                return TextFieldDecoratorModifierNode.e(this.b, (DragAndDropEvent) p1);
            case 4:
                return TextFieldDecoratorModifierNode.g(this.b, (Offset) p1);
            case 5:
                return TextFieldDecoratorModifierNode.n(this.b, (DragAndDropEvent) p1);
            case 6:
                return TextFieldDecoratorModifierNode.d(this.b, (DragAndDropEvent) p1);
            case 7:
                return TextFieldDecoratorModifierNode.A(this.b, (KeyCommand) p1);
            default:
                return TextFieldDecoratorModifierNode.w(this.b, (List) p1);
        }
    }
}
