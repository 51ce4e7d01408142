/*
 * Draws a node's own content, then paints the brush over the node's full bounds with source-over
 * blending, so the brush shades what lies beneath.
 */
package app.help

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content and then fills its bounds with the given brush on top.
 */
@Suppress("ktlint:standard:function-naming")
class DrawModifierHandlers(
    private val brush: Brush,
    private val index: Int,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(p1: ContentDrawScope) {
        when (index) {
            0 -> {
                // Content goes first so the rectangle lands on top of it.
                p1.drawContent()
                p1.drawRect(brush = brush, blendMode = BlendMode.SrcOver)
            }
            else -> {
                p1.drawContent()
                p1.drawRect(brush = brush, blendMode = BlendMode.SrcOver)
            }
        }
    }
}
