package helpers

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the corners of views by clipping them to a rounded outline, so the content drawn inside
 * (a rendered PDF page, a photo) is cut at the corners too.
 */
object CornerHelper {

    /** Clips both views to their bounds with corners of [radius] pixels. */
    @JvmStatic
    fun applyCornerRadius(first: View, second: View, radius: Float) {
        round(first, radius)
        if (second !== first) round(second, radius)
    }

    private fun round(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
        view.invalidateOutline()
    }
}
