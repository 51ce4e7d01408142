/*
 * Packs two captures and a kind into a one-argument function whose input type depends on the
 * branch: drag deltas for kinds 0 to 2, animation scopes for kinds 3 and 4, a nullable Throwable
 * for kind 5, and a Long for all other kinds. Kind is the first constructor parameter, so
 * positional arguments must follow this order.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.Ref

// Shared function object; kind selects which captured call is forwarded to.
public class GestureDelegatingLambda(
    @JvmField public val kind: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?
) : (Any?) -> Any? {
    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            // Kinds 0 to 2 put the scope in first and the node or scrolling logic in second, and
            // the handler receives both along with the DragDelta.
            0 -> `Draggable2DNode$drag$2`.onDrag2DDelta(
                this.first as Drag2DScope,
                this.second as Draggable2DNode,
                input as DragEvent.DragDelta
            )
            1 -> `DraggableNode$drag$2`.onDragDelta(
                this.first as DragScope,
                this.second as DraggableNode,
                input as DragEvent.DragDelta
            )
            2 -> `ScrollableNode$drag$2$1`.onScrollDragDelta(
                this.first as NestedScrollScope,
                this.second as ScrollingLogic,
                input as DragEvent.DragDelta
            )
            // Kinds 3 and 4 differ only in the holder type: an ObjectRef for kind 3 and a LongRef
            // for kind 4. Either holder is kept for every frame sent to this instance.
            3 -> `TransformableStateKt$animateBy$3`.onTransformFrame(
                this.first as Ref.ObjectRef<*>,
                this.second as TransformScope,
                input as AnimationScope
            )
            4 -> `TransformableStateKt$animatePanBy$2`.onPanFrame(
                this.first as Ref.LongRef,
                this.second as TransformScope,
                input as AnimationScope
            )
            // Kind 5 casts input to Throwable?, so a null input passes the cast and reaches
            // onRequestCancelled as null.
            5 -> BringIntoViewRequestPriorityQueue.onRequestCancelled(
                this.first as BringIntoViewRequestPriorityQueue,
                this.second as ContentInViewNode.Request,
                input as Throwable?
            )
            else -> UpdatableAnimationState.handleFrame(
                this.first as UpdatableAnimationState,
                this.second as Function1<*, *>,
                input as Long
            )
        }
    }
}
