/*
 * Shows five items from component_scale_counter and sends a click on any of them to one shared
 * ViewClickHandler; the chosen score is kept in counter, and the listener is set through
 * setOnScaleCounterSelectedListener.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SummaryListBinding
import app.ui2.ViewClickHandler
import app.util.messages.ScaleCounterListener
import br.com.jalravo.bhz.R

class ScaleCounterView : FrameLayout {

    /**
     * Settable only through setOnScaleCounterSelectedListener; stays null until that is called.
     */
    var listener: ScaleCounterListener? = null
        private set
    lateinit var binding: SummaryListBinding
        private set
    var counter = 0

    /** The chosen score; the same value as [counter]. */
    var count: Int
        get() = counter
        set(value) {
            counter = value
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.component_scale_counter, this, true)
            // In edit mode the constructor returns here, so binding stays unassigned and no item
            // gets a click handler.
            return
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_scale_counter, this, true)
        }
        // One handler instance serves all five items.
        val clickHandler = ViewClickHandler(this, 21)
        binding.firstItem.root.setOnClickListener(clickHandler)
        binding.secondItem.root.setOnClickListener(clickHandler)
        binding.thirdItem.root.setOnClickListener(clickHandler)
        binding.fourthItem.root.setOnClickListener(clickHandler)
        binding.fifthItem.root.setOnClickListener(clickHandler)
    }

    fun setOnScaleCounterSelectedListener(listener: ScaleCounterListener) {
        this.listener = listener
    }
}
