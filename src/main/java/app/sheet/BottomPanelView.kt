/*
 * A bottom sheet that shows a title, body text and action button taken from a QuoteSheet. The
 * constructor wires taps on the separator and container, and pads the container so its content
 * clears the navigation bar. bindQuote then fills the texts, wires the action button and shows the
 * sheet.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.CustomBottomSheetPaymentOptionsInfoBinding
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class BottomPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = defaultStyle) : BottomSheetBase(context, attrs, style) {

    private val binding = DataBindingUtil.inflate<CustomBottomSheetPaymentOptionsInfoBinding>(LayoutInflater.from(context),
            R.layout.custom_bottom_sheet_payment_options_info, this, true)

    init {
        binding.separator.setOnClickListener(DefaultClickListener(this, 1))
        binding.linearContainer.setOnClickListener(DefaultClickListener(this, 2))
        activity = AppUtils.unwrapActivity(context)
        // 20 dp in pixels. It pads the left and right edges, and is added to the navigation bar
        // height for the bottom edge.
        val padding = AppUtils.dpToPx(20.0f).toInt()
        binding.linearContainer.setPadding(
                padding, 0, padding,
                AppUtils.getNavigationBarHeight(activity) + padding
        )
    }

    fun bindQuote(paymentInfo: QuoteSheet) {
        // block and dialog are assigned here rather than in init, so they hold these views only
        // once bindQuote has run.
        block = binding.separator
        dialog = binding.linearContainer
        binding.setTertiaryText(paymentInfo.title)
        binding.setSecondaryText(paymentInfo.text)
        binding.setPrimaryText(paymentInfo.buttonTitle)
        binding.actionButton.setOnClickListener(DefaultClickListener(this, 0))
        show()
    }

    companion object {
        const val defaultStyle = 0
    }
}
