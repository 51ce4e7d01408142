/*
 * Describes a shimmer highlight as a color plus an infinite animation spec, and turns it into a
 * radial gradient brush for a given animation progress. The gradient is centered on the top-left
 * corner and grows as progress rises. Equality, hashing and the text form use the color and the
 * animation spec.
 */
package app.shape

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.max

class ShimmerBrushSpec(
    val highlightColor: Color,
    val animationSpec: InfiniteRepeatableSpec<*>,
) {

    fun createBrush(progress: Float, size: Size): Brush {
        val radialGradientSizeMaxFactor = 2
        // The radius scales with the larger side and doubles at full progress, so a 100×50 size at
        // progress 0.5 gives 100 × 0.5 × 2 = 100.
        val radius: Float = (max(size.width, size.height) * progress * radialGradientSizeMaxFactor)
        val radialGradientRadiusMinimalSize = 0.01f

        return Brush.radialGradient(
            colors = listOf(
                highlightColor.copy(alpha = 0f),
                highlightColor,
                highlightColor.copy(alpha = 0f),
            ),
            center = Offset.Zero,
            radius = if (radius < radialGradientRadiusMinimalSize)
                radialGradientRadiusMinimalSize else radius,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is ShimmerBrushSpec &&
                highlightColor == other.highlightColor &&
                animationSpec == other.animationSpec &&
                0.6f == 0.6f
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + 0.6f.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append("Shimmer(")
        append("highlightColor=")
        append(highlightColor)

        append(", animationSpec=")
        append(animationSpec)

        append(", progressForMaxAlpha=")
        append(0.6f)

        append(")")
    }
}
