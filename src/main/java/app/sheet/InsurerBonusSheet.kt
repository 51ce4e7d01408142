/*
 * A sheet of ten selectable items built from the custom_bottom_sheet_insurer_bonus layout. The
 * constructor wires the close button and the backdrop to DialogDismissClickListener and pads the
 * backdrop for the navigation bar. It also gives each of the ten items the same debounced
 * LinkClickListener over the whole item array. selectOption stores the chosen position and pushes
 * it to the binding. dismissSheet goes through the base dismiss, which acts only while the sheet
 * is open and not animating.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import clicks.ClickDebouncer
import app.databinding.CurvedDigitBaseBinding
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LinkClickListener
import br.com.jalravo.bhz.R

class InsurerBonusSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BottomSheetBase(context, attrs, defStyle) {

    var dismissEventListener: InsurerBonusSheetListener? = null
    var selected: Int = 0
    val binding: CurvedDigitBaseBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_bottom_sheet_insurer_bonus, this, true)

        binding.closeButton.setOnClickListener(DialogDismissClickListener(this, 0))
        binding.backdropView.setOnClickListener(DialogDismissClickListener(this, 1))

        // The activity is set here rather than on attach, because the navigation bar height below
        // is read from it in this constructor.
        activity = AppUtils.unwrapActivity(context)
        val horizontalPadding = AppUtils.dpToPx(30f).toInt()
        // For example, if 30 dp is 90 px and the navigation bar is 126 px, the sides get 90 px and
        // the bottom gets 216 px.
        val bottomPadding = horizontalPadding + AppUtils.getNavigationBarHeight(activity)
        binding.backdropView.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)

        val items = arrayOf(binding.item1, binding.item2, binding.item3, binding.item4, binding.item5,
        binding.item6, binding.item7, binding.item8, binding.item9, binding.item10)

        for (i in 0 until items.size) {
            // The loop index is not passed in: each item gets an equal listener holding the whole
            // array, wrapped in ClickDebouncer.
            items[i].setOnClickListener(ClickDebouncer(LinkClickListener(10, this, items)))
        }
    }

    /**
     * Marks option [position] (1 to 10, as the items are tapped) as the chosen bonus class and
     * shows it selected.
     */
    fun selectOption(position: Int) {
        // Any Int is stored and forwarded to the binding as it is.
        selected = position
        binding.setIndex(position)
    }

    /** Closes the sheet without a new choice (close button and backdrop). */
    fun dismissSheet() {
        dismiss()
    }

    companion object {
        private const val DEFAULT_VALUE4 = 0
    }
}
