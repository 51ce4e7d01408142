/*
 * Draws a shimmer in a content draw scope by filling the shape with the base color, then drawing
 * the spec's radial brush on top with an alpha that rises and falls with progress. For a shape
 * that is not a rectangle, the outline is returned so the caller can pass it back on the next
 * frame and skip rebuilding it.
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.lerp

object ShimmerDraws {

    private val ShimmerHighlightMaxAlphaProgress = 0.6f

    // The highlight fades in up to the max-alpha progress, then fades out again.
    private fun highlightAlpha(progress: Float): Float =
        if (progress <= ShimmerHighlightMaxAlphaProgress) {
            // For example, progress 0.3 gives alpha 0.5, and progress 0.8 gives lerp(1, 0, 0.5) =
            // 0.5.
            lerp(0f, 1f, progress / ShimmerHighlightMaxAlphaProgress)
        } else {
            lerp(
                1f,
                0f,
                (progress - ShimmerHighlightMaxAlphaProgress) / (1f - ShimmerHighlightMaxAlphaProgress)
            )
        }

    @JvmStatic
    fun ContentDrawScope.drawShimmerOutline(
        shape: Shape,
        color: Color,
        brushSpec: ShimmerBrushSpec,
        progress: Float,
        outline: Outline?,
        layoutDirection: LayoutDirection,
        size: Size
    ): Outline? {
        // Rectangles need no outline, so the scope is filled directly and null is returned.
        return if (shape == RectangleShape) {
            drawRect(color = color)
            drawRect(
                brush = brushSpec.createBrush(progress, this.size),
                alpha = highlightAlpha(progress)
            )
            null
        } else {
            // Reuse the cached outline only while size and layout direction are unchanged.
            val shimmerOutline = outline.takeIf {
                // The size and layoutDirection parameters describe the outline that was passed in,
                // and they are compared with the scope's current values.
                this.size == size && this.layoutDirection == layoutDirection
            } ?: shape.createOutline(this.size, this.layoutDirection, this)

            drawOutline(shimmerOutline, color)
            drawOutline(shimmerOutline, brushSpec.createBrush(progress, this.size), highlightAlpha(progress))

            shimmerOutline
        }
    }
}
