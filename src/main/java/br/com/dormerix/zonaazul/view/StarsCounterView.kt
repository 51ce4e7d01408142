/*
 * Inflates the stars layout into this frame and registers one handler object on all five stars.
 * The score and the listener are plain properties, and this class itself never changes either of
 * them when a star is tapped.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ImageGridBinding
import app.ui2.ViewClickHandler
import app.util.messages.IntCallback
import br.com.jalravo.bhz.R

/**
 * Five stars that all share one click handler (ViewClickHandler action 24); [count] holds the
 * chosen score, 0 until a star is tapped.
 */
class StarsCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the stars are already children of this frame when
     * init runs.
     */
    val binding: ImageGridBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_stars_counter, this, true)
    var count = 0
    var listener: IntCallback? = null
        /**
         * Other code can read the listener but can replace it only through
         * setOnStarSelectedListener.
         */
        private set

    init {
        val clickHandler = ViewClickHandler(this, 24)
        binding.star1.setOnClickListener(clickHandler)
        binding.star2.setOnClickListener(clickHandler)
        binding.star3.setOnClickListener(clickHandler)
        binding.star4.setOnClickListener(clickHandler)
        binding.star5.setOnClickListener(clickHandler)
    }

    fun setOnStarSelectedListener(listener: IntCallback) {
        this.listener = listener
    }
}
