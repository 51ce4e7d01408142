/*
 * Stores one float beside two object captures and a kind, and exposes them as a one-argument
 * function. The float goes to the selected call as it is, never cast. Kind 0 takes Long inputs,
 * kind 1 animation scopes, kind 2 content draw scopes, and every other kind anchor configuration.
 * The input type must therefore match the kind chosen at construction.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.applyScrollFrame
import androidx.compose.foundation.text.drawCursorHandle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.configureSheetAnchors
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize

import kotlin.jvm.internal.Ref

// Shared function object capturing a float; kind selects which call is forwarded to.
public class FloatDelegatingLambda(
    @JvmField public val floatValue: Float,
    @JvmField public val kind: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?
) : (Any?) -> Any? {
    /**
     * Builds kind 0 directly, placing the animation state in first and the callback in second to
     * match the casts in that branch.
     */
    public constructor(
        animationState: UpdatableAnimationState,
        floatValue: Float,
        callback: Function1<*, *>
    ) : this(floatValue, 0, animationState, callback)

    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            // The Long input is cast from Any?, so it arrives boxed, and a null input fails the
            // cast.
            0 -> UpdatableAnimationState.handleFrameWithValue(
                this.first as UpdatableAnimationState,
                this.floatValue,
                this.second as Function1<*, *>,
                input as Long
            )
            // Kind 1 takes a FloatRef in first, a mutable holder that persists across every frame
            // delivered to this instance.
            1 -> applyScrollFrame(
                this.floatValue,
                this.first as Ref.FloatRef,
                this.second as LazyLayoutScrollScope,
                input as AnimationScope
            )
            2 -> drawCursorHandle(
                this.floatValue,
                this.first as ImageBitmap,
                this.second as ColorFilter,
                input as ContentDrawScope
            )
            else -> configureSheetAnchors(
                this.floatValue,
                this.first as ModalBottomSheetState,
                this.second as IntSize,
                input as androidx.compose.material.DraggableAnchorsConfig<*>
            )
        }
    }
}
