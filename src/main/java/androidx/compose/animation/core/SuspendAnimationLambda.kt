/*
 * One class holds two lambda bodies, and invoke casts the shared captures according to caseIndex.
 * In case 0 a Long argument goes to SuspendAnimationKt.a along with an ObjectRef, a Float
 * animation, its state and a callback on AnimationScope. Otherwise the argument is a
 * LayoutCoordinates, passed to MessageListKt.a with a Density and three mutable states.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import io.intercom.android.sdk.m5.conversation.ui.components.MessageListKt
import kotlin.jvm.internal.Ref

// Case 0 advances a float animation frame; case 1 handles layout coordinates of the message list.
class SuspendAnimationLambda(
    val floatValue: Float,
    val caseIndex: Int,
    val captureThree: State<*>,
    val captureOne: Any?,
    val captureTwo: Any?,
    val captureFour: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            // captureThree is typed as State so it can hold an AnimationState in case 0 or a
            // MutableState of Offset in case 1. Each cast relies on the caller pairing caseIndex
            // with the matching kind.
            0 -> SuspendAnimationKt.a(captureOne as Ref.ObjectRef<Float>, floatValue, captureTwo as Animation<Float, AnimationVector1D>, captureThree as AnimationState<Float, AnimationVector1D>, captureFour as Function1<AnimationScope<Float, AnimationVector1D>, Unit>, value as Long)
            else -> MessageListKt.a(
                captureOne as Density,
                floatValue,
                captureTwo as androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
                captureThree as androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
                captureFour as androidx.compose.runtime.MutableState<androidx.compose.ui.layout.LayoutCoordinates?>,
                value as androidx.compose.ui.layout.LayoutCoordinates
            )
        }
    }
}
