/*
 * Draw callback that paints the node's content and then a shimmer outline over it, each with its
 * own fade. For each part, an alpha from 0.01 to 0.99 draws through a canvas layer painted with
 * that alpha, an alpha of at least 0.99 draws directly, and one below 0.01 skips the part. The
 * outline, size and layout direction are kept in Ref holders shared across calls, so each frame
 * reuses the outline returned by the previous one.
 */
package app.shape

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection
import app.shape.ShimmerDraws.drawShimmerOutline
import kotlin.jvm.internal.Lambda

// Draws the content and the shimmer outline, each faded by its own alpha state.
class ContentFadeDraw(
    val paint: Paint,
    val outlineRef: Ref<Outline?>,
    val shape: Shape,
    val shapeSize: Long,
    val owner: ShimmerBrushSpec,
    val layoutDirectionRef: Ref<LayoutDirection>,
    val sizeRef: Ref<Size>,
    val contentAlpha: State<Float>,
    val overlayAlpha: State<Float>,
    val progressState: MutableState<Float>
) : Lambda<Unit>(1), Function1<ContentDrawScope, Unit> {

    override fun invoke(scope: ContentDrawScope) {
        val ca = contentAlpha.value
        // Example: ca = 0.5 draws the content into a layer composited at half opacity, ca = 1.0
        // draws it with no layer, and ca = 0.005 draws no content at all.
        if (0.01f <= ca && ca <= 0.99f) {
            paint.alpha = contentAlpha.value
            val canvas = scope.drawContext.canvas
            // The layer covers the whole draw size, and restore composites it with the paint's
            // alpha; each saveLayer must be matched by a restore, or later drawing stays inside
            // the layer.
            canvas.saveLayer(scope.size.toRect(), paint)
            scope.drawContent()
            canvas.restore()
        } else if (contentAlpha.value >= 0.99f) {
            scope.drawContent()
        }

        val oa = overlayAlpha.value
        if (0.01f <= oa && oa <= 0.99f) {
            // The same paint is reused, so its alpha changes from the content value to the overlay
            // value; the content layer has already been restored by this point.
            paint.alpha = overlayAlpha.value
            val canvas = scope.drawContext.canvas
            canvas.saveLayer(scope.size.toRect(), paint)
            val progress = progressState.value
            // shapeSize's bits are read as a Color, and the returned outline replaces the cached
            // one so the next frame can pass it back in. Empty Refs fall back to the scope's own
            // direction and size.
            outlineRef.value = scope.drawShimmerOutline(
                shape, Color(shapeSize.toULong()), owner, progress,
                outlineRef.value, layoutDirectionRef.value ?: scope.layoutDirection, sizeRef.value ?: scope.size
            )
            canvas.restore()
        } else if (overlayAlpha.value >= 0.99f) {
            val progress = progressState.value
            outlineRef.value = scope.drawShimmerOutline(
                shape, Color(shapeSize.toULong()), owner, progress,
                outlineRef.value, layoutDirectionRef.value ?: scope.layoutDirection, sizeRef.value ?: scope.size
            )
        }

        // Saved only after drawing, so the outline call always receives the size and direction of
        // the previous frame (on the first, with no outline yet, the current ones).
        sizeRef.value = scope.size
        layoutDirectionRef.value = scope.layoutDirection
    }
}
