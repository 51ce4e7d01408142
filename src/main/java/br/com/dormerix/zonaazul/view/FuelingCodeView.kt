/*
 * Shows a six-digit code as six digit TextViews, each paired with a line View, and keeps the typed
 * text in the codeInput field. Construction inflates the layout, fills both arrays in matching
 * order, and wires key, text-change and touch listeners that each receive this view. setText
 * mirrors a string into the digit slots, while clear and setDigits blank every slot and dim its
 * line. ready is true after each of these three calls. setFocus and hideKeyboard show and hide the
 * soft keyboard for codeInput.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import br.com.jalravo.bhz.R

import watchers.FuelingCodeTextWatcher

import listeners.FuelingCodeKeyListener
import listeners.FuelingCodeTouchListener
import listeners.FuelingCodeListener

import databinding.FuelingCodeBinding

class FuelingCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: FuelingCodeBinding
    @JvmField
    var listener: FuelingCodeListener? = null
    @JvmField
    var position: Int = 0
    @JvmField
    val digitViews: Array<TextView>
    @JvmField
    val lineViews: Array<View>
    @JvmField
    var ready = false
    @JvmField
    var digitChars: CharArray
    /**
     * Always six, because init fills digitViews with six views and nothing reassigns the array.
     */
    val size: Int
        get() = digitViews.size
    /**
     * Read from codeInput rather than from the digit slots.
     */
    val text: String
        get() = binding.codeInput.text.toString()

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.component_fueling_code, this, true)

        // Index i in digitViews and in lineViews is the same slot, and every loop below relies on
        // the two arrays having equal length.
        digitViews = arrayOf(binding.input0, binding.input1, binding.input2, binding.input3, binding.input4, binding.input5)
        lineViews = arrayOf(binding.line0, binding.line1, binding.line2, binding.line3, binding.line4, binding.line5)

        ready = true;

        digitChars = CharArray(6)
        binding.setDigitCount(6)

        for (i in 0 until 6) {
            digitViews[i].text = ""
            lineViews[i].setBackgroundColor(context.getColor(R.color.white_20_percent))
        }

        // Listener
        binding.codeInput.setOnKeyListener(FuelingCodeKeyListener(this))
        binding.codeInput.addTextChangedListener(FuelingCodeTextWatcher(this, context))
        binding.container.setOnTouchListener(FuelingCodeTouchListener(this, 0))

    }

    fun clear() {
        ready = true
        binding.codeInput.setText("")
        for (i in digitViews.indices) {
            val digit = digitViews[i]
            val line = lineViews[i]
            // Only the last colour set on each line stays visible, so every line ends at
            // white_20_percent while the digit text turns white.
            digit.setTextColor(getContext().getColor(R.color.white))
            line.setBackgroundColor(getContext().getColor(R.color.white))
            digit.text = ""
            line.setBackgroundColor(getContext().getColor(R.color.white_20_percent))
        }
    }

    fun hideKeyboard() {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }


    fun setDigits(digits: String) {
        // digitChars takes the length of the given string, which may differ from six; the slots
        // are blanked here rather than filled from it.
        digitChars = digits.toCharArray()
        // ready is false only while the loop runs, so it is true again once setDigits returns.
        ready = false
        for (i in digitViews.indices) {
            val digit = digitViews[i]
            val line = lineViews[i]
            digit.text = ""
            line.setBackgroundColor(getContext().getColor(R.color.white_20_percent))
        }
        ready = true
    }

    fun setFocus() {
        val imm: InputMethodManager =
            getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.codeInput.requestFocus()
        imm.showSoftInput(binding.codeInput, InputMethodManager.SHOW_IMPLICIT)
        // Clears the selected state of every slot after focus has been requested.
        for (i in digitViews.indices) {
            digitViews[i].isSelected = false
        }
    }

    fun setListener(listener: FuelingCodeListener) {
        this.listener = listener
    }

    /**
     * Characters past the sixth are not shown (codeInput keeps at most six). Slots past the end
     * of a shorter text are cleared.
     */
    fun setText(text: String) {
        // Setting text on codeInput runs the text watcher added in init before the loop below
        // updates the slots.
        binding.codeInput.setText(text)
        for (i in digitViews.indices) {
            // For "42", slot 0 shows "4" and slot 1 shows "2", while getOrNull returns null for
            // slots 2 to 5, so they become empty.
            val digitChar = text.getOrNull(i)
            val digitText = digitChar?.toString() ?: ""
            digitViews[i].text = digitText
        }
    }
}
