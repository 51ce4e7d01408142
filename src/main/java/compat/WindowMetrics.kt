/*
 * Holds a window's bounds together with its density, and defines equality, hashing and text over
 * both fields, so two instances are equal only when both fields match.
 */
package compat

import android.graphics.Rect

class WindowMetrics(
    val bounds: w8.a_2,
    val density: Float
) {

    /**
     * Converts a platform Rect into the bounds type, then delegates to the primary constructor.
     */
    constructor(rect: Rect, density: Float) : this(w8.a_2(rect), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        val result = bounds.hashCode() * 31
        return density.hashCode() + result
    }

    override fun toString(): String =
        "WindowMetrics(_bounds=$bounds, density=$density)"
}
