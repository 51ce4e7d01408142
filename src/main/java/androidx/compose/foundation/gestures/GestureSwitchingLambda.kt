/*
 * Holds four captures and a kind as a one-argument function. Kind 0 takes a Float input, while
 * kind 1 and all other kinds take an AnimationScope. What each field means changes with the kind:
 * for example, first is a node for kind 0 but a FloatRef otherwise.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

// Shared function object; kind selects which captured call is forwarded to.
public class GestureSwitchingLambda(
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
    @JvmField public val third: Any?,
    @JvmField public val fourth: Any?,
    @JvmField public val kind: Int
) : (Any?) -> Any? {
    /**
     * Stores the callback in third and the scope in fourth, the reverse of the parameter order,
     * and sets kind 2. The default branch reads them back from the swapped positions, so the
     * handler gets the scope before the callback.
     */
    public constructor(
        floatRef: Ref.FloatRef,
        scrollingLogic: MouseWheelScrollingLogic,
        scope: NestedScrollScope,
        callback: Function1<*, *>
    ) : this(floatRef, scrollingLogic, callback, scope, 2)

    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            0 -> `ContentInViewNode$launchAnimation$2$1`.applyAnimationDelta(
                first as ContentInViewNode,
                second as UpdatableAnimationState,
                third as Job,
                fourth as NestedScrollScope,
                input as Float
            )
            // Kind 1 carries two separate FloatRefs, in first and third. These must not be
            // swapped, because the casts cannot tell them apart.
            1 -> `DefaultFlingBehavior$performFling$2`.onFlingFrame(
                first as Ref.FloatRef,
                second as ScrollScope,
                third as Ref.FloatRef,
                fourth as DefaultFlingBehavior,
                input as AnimationScope
            )
            else -> MouseWheelScrollingLogic.onWheelAnimationFrame(
                first as Ref.FloatRef,
                second as MouseWheelScrollingLogic,
                fourth as NestedScrollScope,
                third as Function1<*, *>,
                input as AnimationScope
            )
        }
    }
}
