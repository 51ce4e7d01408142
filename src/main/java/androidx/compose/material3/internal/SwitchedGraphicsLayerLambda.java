/*
 * Holds a Compose State and, when invoked with a GraphicsLayerScope, passes both to one of three
 * TextFieldImplKt decoration-box helpers. These are named for the placeholder, prefix and suffix,
 * and the variant chooses among them.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class SwitchedGraphicsLayerLambda implements Function1 {
    public final int variant;
    public final State state;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variants 0 and 1 each pick their own helper. Any other value, such as 2 or 9, goes to
        // the suffix helper.
        switch (this.variant) {
            case 0:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedPlaceholder$1.a(this.state, (GraphicsLayerScope) obj);
            case 1:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedPrefix$1.a(this.state, (GraphicsLayerScope) obj);
            default:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedSuffix$1.a(this.state, (GraphicsLayerScope) obj);
        }
    }

    public SwitchedGraphicsLayerLambda(State state, int i) {
        this.variant = i;
        this.state = state;
    }
}
