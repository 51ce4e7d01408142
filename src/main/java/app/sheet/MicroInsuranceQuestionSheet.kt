/*
 * A yes/no sheet built from the bottom_sheet_micro_insurance_question layout, with its title and
 * subtitle taken from banner. show() resets value, binds the texts and hides the icon, then lets
 * the base show the sheet. The yes and no buttons go through YesNoClickListener codes 0 and 1.
 * dismissSheet hides the sheet, then notifies the listener only when it also implements
 * DismissListener.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.SpannedTextBindingBase
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.MicroInsuranceBanner
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MicroInsuranceQuestionSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBottomSheet(context, attrs, defStyle) {

    var listener: MicroInsuranceQuestionSheetListener? = null
    var banner: MicroInsuranceBanner? = null
    // The answer: "dismiss" until a button is tapped, then "false" or "true" (YesNoClickListener).
    @JvmField
    var value: String? = null

    /**
     * A property initializer runs before the init block below, so binding is ready there.
     */
    private val binding: SpannedTextBindingBase = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.bottom_sheet_micro_insurance_question,
        this,
        true
    )

    init {
        block = binding.block
        dialog = binding.dialog
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 13))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.yesButton.setOnClickListener(YesNoClickListener(this, 0))
        binding.noButton.setOnClickListener(YesNoClickListener(this, 1))
    }

    override fun show() {
        // The reset runs on every show, so an answer from an earlier showing never carries over.
        value = "dismiss"
        binding.title = banner?.title
        binding.subtitle = banner?.subtitle
        // The icon is hidden on every show, whatever the layout's default is.
        binding.iconView.visibility = View.GONE
        super.show()
    }

    /** Closes the sheet after an answer; a listener that takes dismiss calls is told. */
    fun dismissSheet() {
        hide()
        (listener as? DismissListener)?.dismiss()
    }
}
