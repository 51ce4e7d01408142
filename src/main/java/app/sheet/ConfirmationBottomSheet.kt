/*
 * Confirms an insurance quote in a bottom sheet. bindQuote stores the quote, its id, label and
 * report flag in public fields, registers the content and container views with the base class,
 * binds the quote sheet to the layout, and then shows the sheet. Clicks on the content, the
 * container and the action button all go to DelayedDismissClickListener, each with its own number.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import clicks.ClickDebouncer
import app.databinding.QuoteSheetBinding
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class ConfirmationBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetBase(context, attributeSet, defStyleAttr) {

    private val binding: QuoteSheetBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.custom_bottom_sheet_insurer_confirmation_contract,
            this,
            true
        )

    var quote: InsuranceQuote? = null

    var dismissEventListener: InsuranceQuoteCallback? = null

    var showReport: Boolean = false

    var quoteId: Int? = null

    var label: String? = null

    companion object {
        const val DEFAULT_ID = 0
    }

    init {
        binding.contentView.setOnClickListener(DelayedDismissClickListener(this, 0))
        binding.containerLayout.setOnClickListener(DelayedDismissClickListener(this, 1))

        // This must run before the padding below, because the navigation bar height is read from
        // this activity.
        this.activity = AppUtils.unwrapActivity(context)

        // The sides get 30dp converted to pixels, and the bottom adds the navigation bar height so
        // the content clears that bar.
        val padding = AppUtils.dpToPx(30f).toInt()
        binding.containerLayout.setPadding(
            padding,
            0,
            padding,
            padding + AppUtils.getNavigationBarHeight(activity)
        )

        // Only the action button's listener is wrapped in ClickDebouncer.
        binding.actionButton.setOnClickListener(ClickDebouncer(DelayedDismissClickListener(this, 2)))
    }

    fun bindQuote(
        quoteSheet: QuoteSheet?,
        quote: InsuranceQuote?,
        quoteId: Int?,
        label: String?,
        showReport: Boolean
    ) {
        this.quote = quote
        this.quoteId = quoteId
        this.showReport = showReport
        // block and dialog are assigned here, not in init, so the base class gets these views only
        // once bindQuote runs.
        this.block = binding.contentView
        this.dialog = binding.containerLayout
        this.label = label
        binding.quoteSheet = quoteSheet
        // show() runs last, so every field and the binding are set before the sheet appears.
        show()
    }
}
