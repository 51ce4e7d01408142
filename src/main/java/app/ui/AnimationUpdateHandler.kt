package app.ui

import android.animation.ValueAnimator
import android.widget.ImageButton

import androidx.drawerlayout.widget.DrawerLayout

import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.activity.SearchMapActivity

import com.google.android.material.internal.ClippableRoundedCornerLayout

/**
 * One listener class serves many unrelated animations; kind selects the branch and fixes the type
 * that target is cast to, so a wrong pairing fails with ClassCastException on the first frame.
 */
class AnimationUpdateHandler(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            10 -> {
                val fadeTarget = target as nk.d_2
                val value = animation.animatedValue as Float
                // The animated value runs 0..1 and is scaled to the 0..255 integer alpha, so 0.5
                // gives 127.
                fadeTarget.j.setAlpha((255.0f * value).toInt())
                fadeTarget.x = value
            }
            9 -> {
                val searchMapActivity = target as SearchMapActivity
                val translationY = animation.animatedValue as Float
                searchMapActivity.searchBinding.slideContainer.translationY = translationY
            }
            8 -> {
                val activationActivity = target as ActivationActivity
                val translationY = animation.animatedValue as Float
                val activationViews = activationActivity.activationViews
                // activationViews may be null, and then the frame is skipped silently.
                val view = activationViews?.slideContainer
                view?.translationY = translationY
            }
            7 -> {
                val slider = target as ll.f_2
                val progress = animation.animatedValue as Float
                val labels = slider.l
                val size = labels.size
                var i = 0
                while (i < size) {
                    val label = labels[i] as sl.b_2
                    i++
                    label.U = progress
                    label.V = progress
                    // Unlike U and V, Y follows an eased curve of the same progress instead of the
                    // raw value.
                    label.Y = gk.a_2.b(0.0f, 1.0f, 0.19f, 1.0f, progress)
                    label.invalidateSelf()
                }
                // Each label is invalidated on its own, and the slider then asks for one redraw on
                // the next frame.
                slider.postInvalidateOnAnimation()
            }
            6 -> {
                val imageButton = target as ImageButton
                val alpha = animation.animatedValue as Float
                imageButton.alpha = alpha
            }
            5 -> {
                val fadeTarget = target as hl.m
                fadeTarget.j.alpha = animation.animatedValue as Float
                // The two views cross-fade: when one reaches alpha 0.8 the text view is at 0.2.
                fadeTarget.p.getTextView().alpha = 1.0f - animation.animatedValue as Float
            }
            4 -> {
                val progressTarget = target as al.g_2
                val progress = animation.animatedValue as Float
                progressTarget.a(progress)
            }
            3 -> {
                val radiusTarget = target as n.a_2
                val radius = animation.animatedValue as Float
                radiusTarget.b(radius)
            }
            2 -> {
                val drawerLayout = target as DrawerLayout
                // This uses the elapsed fraction, not the animated value, so the scrim follows
                // time whatever values the animator was given.
                val fraction = animation.animatedFraction
                // 0x99000000 with its alpha faded out to 0 as the animation runs
                val scrimColor = v2.c_2.h(-1728053248, gk.a_2.c(dl.a_2.a, 0, fraction))
                drawerLayout.setScrimColor(scrimColor)
            }
            1 -> {
                val layout = target as ClippableRoundedCornerLayout
                val array = animation.animatedValue as FloatArray
                // The current bounds are passed back unchanged, so only the animated array of
                // values changes on each frame.
                layout.a(
                    array,
                    layout.left,
                    layout.top,
                    layout.right,
                    layout.bottom
                )
            }
            0 -> {
                val timeBar = target as c7.g_2
                timeBar.F = animation.animatedValue as Float
                timeBar.invalidate(timeBar.a)
            }
            else -> {
                val fadeTarget = target as pl.j_2
                val alpha = animation.animatedValue as Float
                fadeTarget.d.setAlpha(alpha)
            }
        }
    }
}
