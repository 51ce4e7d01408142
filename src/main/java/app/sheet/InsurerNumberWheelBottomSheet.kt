/*
 * A bottom sheet with a number wheel for picking a day from 1 to 31. Wheel changes go to a
 * ValueChangeListener holding this sheet. Close and confirm get listeners indexed 0 and 1, and the
 * done button's listener, index 2, is debounced. dismissSheet hides the sheet and then passes the
 * pick to the optional dismiss listener.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import clicks.ClickDebouncer
import app.databinding.NumberPickerBinding
import br.com.jalravo.bhz.R

class InsurerNumberWheelBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = defaultStyle) : BottomSheetBase(context, attrs, style) {

    val binding: NumberPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.custom_bottom_sheet_insurer_number_wheel, this, true)

    /**
     * Starts at 0, which dismissSheet reports as -1. Day 1 is reported as 0 and day 31 as 30.
     */
    var selected: Int = 0

     var dismissEventListener : NumberWheelDismissListener? = null
    get() = field
    set(value) {field = value}

    init {
        binding.closeButton.setOnClickListener(DelayedTypeClickListener(this, 0))
        binding.confirmButton.setOnClickListener(DelayedTypeClickListener(this, 1))
        with(binding.numberPicker) {
            minValue = 1
            maxValue = 31
            // Scrolling past 31 wraps back to 1, and scrolling below 1 wraps to 31.
            wrapSelectorWheel = true
            setOnValueChangedListener(ValueChangeListener(this@InsurerNumberWheelBottomSheet))
        }

        binding.doneButton.setOnClickListener(ClickDebouncer(DelayedTypeClickListener(this, 2)))
    }

    /**
     * Closes the sheet and reports the picked day to [dismissEventListener] as a zero-based
     * position (day - 1), or -1 when no day was picked.
     */
    fun dismissSheet() {
        // The sheet is dismissed before the listener is told. The listener is skipped when it is
        // null.
        dismiss()
        dismissEventListener?.onDismiss(this, selected - 1)
    }

    companion object {
        const val defaultStyle = 0
    }
}
