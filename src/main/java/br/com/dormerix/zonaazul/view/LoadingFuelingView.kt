/*
 * Shows a component_loading_fueling layout and starts one animation on its foreground icon and
 * another on its background icon as soon as the view is built, in the layout editor as well.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeIconBinding
import br.com.jalravo.bhz.R

class LoadingFuelingView : FrameLayout {
    lateinit var binding: ThreeIconBinding
    private val foregroundAnimation: Animation
    private val backgroundAnimation: Animation

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.component_loading_fueling, this, true)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.component_loading_fueling,
                this,
                true
            )
        }
        // In edit mode binding is unassigned, so the icons are looked up by id; the non-null
        // assertions require the layout to contain foreground and background views.
        val animationIcon: View =
            if (isInEditMode) findViewById<View>(R.id.foreground)!! else binding.foreground
        val backgroundIcon: View =
            if (isInEditMode) findViewById<View>(R.id.background)!! else binding.background
        foregroundAnimation =
            AnimationUtils.loadAnimation(context, R.anim.fueling_loading_foreground)
        backgroundAnimation =
            AnimationUtils.loadAnimation(context, R.anim.fueling_loading_background)
        // Each animation starts only if its icon has no animation or has one that has not started
        // yet.
        if (animationIcon.animation == null || !animationIcon.animation.hasStarted()) {
            animationIcon.startAnimation(foregroundAnimation)
        }
        if (backgroundIcon.animation == null || !backgroundIcon.animation.hasStarted()) {
            backgroundIcon.startAnimation(backgroundAnimation)
        }
    }
}
