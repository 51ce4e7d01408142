package app.geometry

/**
 * Scaled bounds of a crop: the offsets of its sides and the scaled width and height.
 */
class ScaleBounds(
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val width: Float,
    @JvmField val bottom: Float,
    @JvmField val height: Float,
)
