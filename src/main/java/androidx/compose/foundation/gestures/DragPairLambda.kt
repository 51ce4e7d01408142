/*
 * Holds three captures and a kind in a two-argument function. Kind 0 forwards a pointer change and
 * an Offset to the drag handler. Every other kind forwards two Floats to the semantics scroll
 * handler. Kind is the third constructor parameter, before third, so positional construction must
 * keep that order.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

import kotlin.jvm.internal.Ref

// Two-argument function object; kind selects which captured call is forwarded to.
public class DragPairLambda(
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
    @JvmField public val kind: Int,
    @JvmField public val third: Any?
) : (Any?, Any?) -> Any? {
    public override fun invoke(input: Any?, secondInput: Any?): Any? {
        return when (this.kind) {
            // Kind 0 expects first to be the node, second a LongRef and third the VelocityTracker,
            // while the else branch reads first as a FloatRef. The same field holds unrelated
            // types depending on kind.
            0 -> `DragGestureNode$initializePointerInputNode$1`.onDrag(
                this.first as DragGestureNode,
                this.second as Ref.LongRef,
                this.third as VelocityTracker,
                input as PointerInputChange,
                secondInput as Offset
            )
            else -> `ScrollableKt$semanticsScrollBy$2`.onSemanticsScrollValue(
                this.first as Ref.FloatRef,
                this.second as ScrollingLogic,
                this.third as NestedScrollScope,
                input as Float,
                secondInput as Float
            )
        }
    }
}
