/*
 * Wraps a FloatRef and a TransformScope as an animation frame callback that takes an
 * AnimationScope. Kind 0 routes to the rotation handler and every other kind to the zoom handler.
 * Both captures are typed in the constructor, so only the input is cast.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.Ref

// Animation frame callback shared by rotation (kind 0) and zoom animations.
public class TransformScopeLambda(
    @JvmField public val floatRef: Ref.FloatRef,
    @JvmField public val transformScope: TransformScope,
    @JvmField public val kind: Int
) : (Any?) -> Any? {
    /**
     * Every frame passed to one instance goes through the same FloatRef, so the value it holds
     * carries over from one frame to the next.
     */
    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            0 -> `TransformableStateKt$animateRotateBy$2`.onRotationFrame(
                this.floatRef,
                this.transformScope,
                input as AnimationScope
            )
            else -> `TransformableStateKt$animateZoomBy$3`.onZoomFrame(
                this.floatRef,
                this.transformScope,
                input as AnimationScope
            )
        }
    }
}
