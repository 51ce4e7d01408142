package app.zoom

import android.graphics.RectF
import app.geometry.ScaleBounds

/**
 * Computes how content is scaled into a viewport and how a crop rectangle is inset for it.
 */
interface ScaleStrategy {
    fun insetRectByRatio(rect: RectF, ratio: Float, bounds: ScaleBounds)

    fun isAscending(bounds: ScaleBounds): Boolean

    fun computeScaledBounds(scale: Float, rotation: Float, skewX: Float, skewY: Float, width: Float, height: Float, pivotX: Float): ScaleBounds
}
