/*
 * An Animation that moves one view back to a zero margin by editing its layout params on each
 * frame. Mode 0 slides the banner container's top margin to 0. Mode 1 slides the confirm icon's
 * left margin to 0, with a bump midway.
 */
package app.util.messages

import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import br.com.dormerix.zonaazul.view.SlideConfirmView

class SlideAnimation : Animation {
    val mode: Int
    val target: FrameLayout
    /**
     * Captured at construction, and the animation runs from this value to 0, so build it after the
     * margin has been set.
     */
    val startMargin: Int

    constructor(dialog: AlertDialogHelper) {
        mode = 0
        target = dialog
        duration = 250
        interpolator = DecelerateInterpolator()
        startMargin = (dialog.binding.container.layoutParams as RelativeLayout.LayoutParams).topMargin
    }

    constructor(view: SlideConfirmView) {
        mode = 1
        target = view
        duration = 200
        interpolator = LinearInterpolator()
        startMargin = (view.binding.iconView.layoutParams as RelativeLayout.LayoutParams).leftMargin
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        when (mode) {
            0 -> {
                val layout = (target as AlertDialogHelper).binding
                (layout.container.layoutParams as RelativeLayout.LayoutParams).topMargin = (interpolatedTime * (0 - startMargin) + startMargin).toInt()
                layout.container.requestLayout()
            }
            else -> {
                val backWidth = 0.1f
                // parabolic bump: 0 at both ends, 1 at the midpoint
                val bump = 1.0 - Math.pow((2.0f * interpolatedTime - 1.0f).toDouble(), 2.0)
                val view = target as SlideConfirmView
                val layout = view.binding
                (layout.iconView.layoutParams as RelativeLayout.LayoutParams).leftMargin = (bump * view.binding.iconView.width * backWidth + (interpolatedTime * -startMargin + startMargin)).toInt()
                layout.iconView.requestLayout()
            }
        }
    }
}
