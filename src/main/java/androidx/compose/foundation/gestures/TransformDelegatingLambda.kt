/*
 * Stores five captures and a kind as a one-argument function. Kind 0 forwards a Float wheel scroll
 * value along with the wheel logic, Ref holders and scrolling logic. Any other kind passes the raw
 * input to the companion's restoreState, together with two function captures, a producer and two
 * animation specs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec

import kotlin.jvm.internal.Ref

// Shared function object; kind selects which captured call is forwarded to.
public class TransformDelegatingLambda(
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
    @JvmField public val third: Any?,
    @JvmField public val fourth: Any?,
    @JvmField public val fifth: Any?,
    @JvmField public val kind: Int
) : (Any?) -> Any? {
    /**
     * Only kind 0 casts the input. The other branch passes input of any type, including null,
     * straight through.
     */
    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            // Three of the five kind 0 captures are Ref holders of different types, so the values
            // they hold are shared by every invocation of this instance.
            0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.onWheelScrollValue(
                this.first as MouseWheelScrollingLogic,
                this.second as Ref.ObjectRef<*>,
                this.third as Ref.FloatRef,
                this.fourth as ScrollingLogic,
                this.fifth as Ref.BooleanRef,
                input as Float
            )
            else -> AnchoredDraggableState.Companion.restoreState(
                this.first as Function1<*, *>,
                this.second as Function0<*>,
                this.third as AnimationSpec<*>,
                this.fourth as DecayAnimationSpec<*>,
                this.fifth as Function1<*, *>,
                input
            )
        }
    }
}
