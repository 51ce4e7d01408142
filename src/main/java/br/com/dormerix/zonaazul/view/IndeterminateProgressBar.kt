/*
 * Shows a view that spins while work is in progress: showProgress makes it visible and starts the
 * spin animation, and hideProgress stops the animation and hides the view.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.IndeterminateProgressBarBinding
import br.com.jalravo.bhz.R

class IndeterminateProgressBar(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val binding: IndeterminateProgressBarBinding
    private var animating = false
    private val spinAnimation: Animation


    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.component_indeterminate_progress_bar,
            this,
            true
        )
        spinAnimation =
            AnimationUtils.loadAnimation(getContext(), R.anim.indeterminate_progress_bar)
    }

    fun showProgress() {
        // Returns early when the view already has a started animation or the flag is set, so
        // repeated calls do not restart the spin.
        if ((binding.view.animation != null && binding.view.animation.hasStarted()) || animating) return

        animating = true
        binding.view.alpha = 1f
        binding.view.startAnimation(spinAnimation)
    }

    fun hideProgress() {
        animating = false
        binding.view.clearAnimation()
        spinAnimation.reset()
        spinAnimation.cancel()
        // Zero alpha hides the view until showProgress sets it back to 1, and translationX goes
        // back to 0.
        binding.view.alpha = 0f
        binding.view.translationX = 0f
    }

}
