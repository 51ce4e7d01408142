/*
 * One class holds two lambda bodies, and caseIndex picks which static helper invoke calls. The
 * four untyped captures are cast to that helper's parameter types, so every caseIndex must be
 * created with captures of the matching types.
 */
package androidx.compose.animation.core

import coroutines.EffectScope

// Dispatches to one of two captured lambda bodies, selected by caseIndex.
class AnimationRunLambda(
    val captureOne: Any?,
    val captureTwo: Any?,
    val captureThree: Any?,
    val captureFour: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            // Case 0 needs an AnimationScope argument; every other index takes the
            // InfiniteTransition branch and needs a Long.
            0 -> `Animatable$runAnimation$2`.f(captureOne as Animatable<Any?, AnimationVector>, captureTwo as AnimationState<Any?, AnimationVector>, captureThree as kotlin.jvm.functions.Function1<in Animatable<Any?, AnimationVector>, Unit>, captureFour as kotlin.jvm.internal.Ref.BooleanRef, value as AnimationScope<Any?, AnimationVector>)
            else -> `InfiniteTransition$run$1$1`.f(captureOne as androidx.compose.runtime.MutableState<Boolean>, captureTwo as androidx.compose.animation.core.InfiniteTransition, captureThree as kotlin.jvm.internal.Ref.FloatRef, captureFour as EffectScope, value as Long)
        }
    }
}
