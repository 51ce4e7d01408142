/*
 * Packs up to three captured objects and one Long into a single one-argument function. A
 * constructor sets the captures and the kind. Each later invoke casts the fields back to the types
 * its branch expects and passes the incoming argument last. All fields are read-only vals, so one
 * instance can be invoked many times with the same captures, though objects they point to may
 * still change.
 */
package androidx.compose.foundation

import android.content.Context

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.drawPullRefreshIndicator
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.drawPullToRefreshIndicator
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import io.intercom.android.sdk.blocks.ViewHolderGenerator
import io.intercom.android.sdk.blocks.lib.Blocks
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.survey.block.createBlockView

import kotlin.jvm.internal.Ref

// Shared function object; kind selects which captured call is forwarded to.
public class DelegatingLambda(
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
    @JvmField public val packedValue: Long,
    @JvmField public val third: Any?,
    @JvmField public val kind: Int
) : (Any?) -> Any? {
    /**
     * Sets up kind 3: the float array goes into first, the IntRef into second and the FloatRef
     * into third. This matches the casts in the kind 3 branch, even though the parameter order
     * differs from the field order.
     */
    public constructor(packedValue: Long, floats: FloatArray, intRef: Ref.IntRef, floatRef: Ref.FloatRef) : this(
        floats, intRef, packedValue, floatRef, 3
    )

    /**
     * Sets up kind 4: blocks and block fill first and second, and the generator fills third. Any
     * kind outside 0 to 3 reaches the same branch, so the value 4 only matters in that it is not 0
     * to 3.
     */
    public constructor(
        blocks: Blocks,
        block: Block,
        viewHolderGenerator: ViewHolderGenerator,
        packedValue: Long
    ) : this(blocks, block, packedValue, viewHolderGenerator, 4)

    /**
     * Fields are cast only here. If the field types do not match the kind, or the input has the
     * wrong type, the failure happens on invoke, not at construction.
     */
    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            0 -> BorderModifierNode.drawRectBorder(
                first as Rect,
                second as Ref.ObjectRef<*>,
                packedValue,
                third as ColorFilter,
                input as ContentDrawScope
            )
            // Kinds 1 and 2 have the same shape: a state, the Long and a Path. They differ only in
            // whether first is a PullRefreshState or a FloatProducer.
            1 -> drawPullRefreshIndicator(
                first as PullRefreshState,
                second as State<*>,
                packedValue,
                third as Path,
                input as DrawScope
            )
            2 -> drawPullToRefreshIndicator(
                first as FloatProducer,
                second as State<*>,
                packedValue,
                third as Path,
                input as DrawScope
            )
            // Kind 3 passes packedValue first, unlike the other branches, where it comes third or
            // fourth.
            3 -> MultiParagraph.fillParagraphBoxes(
                packedValue,
                first as FloatArray,
                second as Ref.IntRef,
                third as Ref.FloatRef,
                input as ParagraphInfo
            )
            else -> createBlockView(
                first as Blocks,
                second as Block,
                third as ViewHolderGenerator,
                packedValue,
                input as Context
            )
        }
    }
}
