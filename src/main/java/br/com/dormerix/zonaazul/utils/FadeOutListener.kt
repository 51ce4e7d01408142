/*
 * When a fade animation ends at alpha 0, makes the view invisible and, if hideOnEnd is set, also
 * calls AppUtils.fadeView(view, false, false); the other callbacks do nothing.
 */
package br.com.dormerix.zonaazul.utils

import android.view.View
import android.view.animation.Animation

class FadeOutListener(
    private val targetAlpha: Float,
    private val view: View,
    private val hideOnEnd: Boolean
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        if (targetAlpha == 0f) {
            view.visibility = View.INVISIBLE
            if (hideOnEnd) AppUtils.fadeView(view, false, false)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
