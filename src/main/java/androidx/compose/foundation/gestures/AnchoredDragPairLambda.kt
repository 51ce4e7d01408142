/*
 * Bundles a mutable Ref holder and a scroll, drag or nested-scroll scope into a two-argument
 * function. Depending on kind, its two inputs are both Floats or both Offsets. The holder is typed
 * Serializable, which Ref.FloatRef and Ref.LongRef satisfy, and each branch casts it back to the
 * specific Ref type. The same Ref object is kept for the instance's lifetime, so a value written
 * by one call is seen by the next.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset

import java.io.Serializable

import kotlin.jvm.internal.Ref

// Two-argument function object over a captured Ref and scope; kind selects the call.
public class AnchoredDragPairLambda(
    @JvmField public val reference: Serializable,
    @JvmField public val scope: Any?,
    @JvmField public val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * Reverses the argument order into the primary constructor, so the FloatRef lands in reference
     * and the scope in scope. It sets kind to 3, which reaches the else branch.
     */
    public constructor(scope: AnchoredDragScope, floatRef: Ref.FloatRef) : this(floatRef, scope, 3)

    public override fun invoke(input: Any?, secondInput: Any?): Any? {
        return when (this.kind) {
            0 -> `ScrollExtensionsKt$animateScrollBy$2`.onScrollValue(
                this.reference as Ref.FloatRef,
                this.scope as ScrollScope,
                input as Float,
                secondInput as Float
            )
            // Kinds 1 and 2 carry a LongRef and take Offset inputs, whereas kinds 0 and 3 carry a
            // FloatRef and take Float inputs.
            1 -> `ScrollExtensionsKt$animateScrollBy$4`.onScroll2DValue(
                this.reference as Ref.LongRef,
                this.scope as Scroll2DScope,
                input as Offset,
                secondInput as Offset
            )
            2 -> `Scrollable2DKt$semanticsScrollBy$2`.onSemanticsScroll2DValue(
                this.reference as Ref.LongRef,
                this.scope as NestedScrollScope,
                input as Offset,
                secondInput as Offset
            )
            else -> onAnchoredDragValue(
                this.scope as AnchoredDragScope,
                this.reference as Ref.FloatRef,
                input as Float,
                secondInput as Float
            )
        }
    }
}
