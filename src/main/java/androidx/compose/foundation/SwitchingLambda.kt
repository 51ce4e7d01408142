/*
 * Wraps one captured object and an integer kind into a one-argument function. On invoke, the
 * captured object is cast to the type the selected branch needs and passed first, with the
 * invocation argument second. Kinds 0 to 5 each pick one call. Every other value, negatives
 * included, falls through to the scroll-delta branch, which expects a Float input.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode

import kotlin.jvm.internal.Ref

// Shared function object; kind selects which call receives the captured value.
public class SwitchingLambda(@JvmField public val captured: Any?, @JvmField public val kind: Int) : (Any?) -> Any? {
    /**
     * Returns whatever the selected call returns, unchanged, to the caller of the lambda.
     */
    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.handleOffset(
                this.captured as ClickableNode,
                input as Offset
            )
            1 -> MarqueeModifierNode.drawMarqueeContent(
                this.captured as ContentDrawScope,
                input as DrawScope
            )
            2 -> MarqueeModifierNode.placeMarquee(
                this.captured as Placeable,
                input as Placeable.PlacementScope
            )
            3 -> createTooltipDisposable(this.captured as BasicTooltipState, input as DisposableEffectScope)
            4 -> BorderModifierNode.buildBorderCache(this.captured as BorderModifierNode, input as CacheDrawScope)
            // Kind 5 captures a BooleanRef, a mutable holder, so every call on this instance reads
            // and writes the same flag.
            5 -> visitTraversableNode(this.captured as Ref.BooleanRef, input as TraversableNode)
            else -> ScrollState.consumeScrollDelta(
                this.captured as ScrollState,
                input as Float
            )
        }
    }
}
