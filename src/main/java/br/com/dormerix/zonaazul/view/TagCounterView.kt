/*
 * Compound view for choosing a count with minus and plus buttons, bounded by 1 and the
 * "tag_order_max" config value, plus a shipment value passed to its binding. Both property setters
 * write into viewBinding, which exists only outside edit mode. In a layout preview, the binding,
 * listeners and updateViews are all skipped.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import databinding.ComponentTagCounterBinding

@StabilityInferred(parameters = 0)
class TagCounterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var viewBinding: ComponentTagCounterBinding

    val minCounter = 1

    /**
     * Read once per view and compared against the Int counter. If it is below 1, the count stays
     * at 1 and both buttons look disabled.
     */
    val maxCounter = AppUtils.getConfigLong("tag_order_max")

    var shipment: String? = null
        set(value) {
            viewBinding.setShipment(value)
            field = value
        }

    /**
     * The initializer writes the field directly without running this setter. The text first
     * appears through updateViews in init.
     */
    var counter: Int = minCounter
        set(value) {
            viewBinding.counterText.text = value.toString()
            field = value
        }

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.component_tag_counter, this, true)
        } else {
            viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_tag_counter, this, true)
        }

        if (!isInEditMode) {
            updateViews()

            viewBinding.setShipment(shipment)

            viewBinding.decreaseButton.setOnClickListener {
                if (counter > minCounter) {
                    counter--
                    updateViews()
                }
            }
            viewBinding.increaseButton.setOnClickListener {
                if (counter < maxCounter) {
                    counter++
                    updateViews()
                }
            }
        }
    }

    /**
     * Restyles both buttons from the current count. For example, with count 1 and maximum 5, minus
     * gets the disabled drawable and half alpha while plus stays normal. Setting counter from
     * outside updates only the text, not the buttons.
     */
    fun updateViews() {
        val canDecrease = counter > minCounter

        viewBinding.decreaseButton.background = context.getDrawable(
            if (canDecrease) R.drawable.circle_accent_stroke_button else R.drawable.circle_accent_stroke_disabled
        )
        viewBinding.decreaseIcon.alpha = if (canDecrease) 1f else 0.5f
        viewBinding.counterText.text = counter.toString()

        val canIncrease = counter < maxCounter

        viewBinding.increaseButton.background = context.getDrawable(
            if (canIncrease) R.drawable.circle_accent_stroke_button else R.drawable.circle_accent_stroke_disabled
        )
        viewBinding.increaseIcon.alpha = if (canIncrease) 1f else 0.5f
        viewBinding.counterText.text = counter.toString()
    }
}
