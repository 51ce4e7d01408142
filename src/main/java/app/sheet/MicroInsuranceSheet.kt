/*
 * Shows a micro-insurance offer in a bottom sheet built on BaseBottomSheet. The root view is the
 * fading block and the buttons layout is the padded dialog; the sheet behavior comes from the
 * container and starts collapsed. show() copies title, value and description into the binding
 * before showing, and dismissSheet() hides the sheet, tells the MicroInsuranceListener whether it
 * was confirmed and clears the flag.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonGroupBinding
import callbacks.SheetStateCallback
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MicroInsuranceSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseBottomSheet(context, attrs, defStyleAttr) {
    private val binding: ButtonGroupBinding
    var description: String? = null
    private var listener: MicroInsuranceListener? = null
    var title: String? = null
    var value: String? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_micro_insurance, this, true)
        block = binding.rootView
        dialog = binding.buttonsLayout
        bottomSheetBehavior = BottomSheetBehavior.from(binding.container)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 12))
        // The behavior is set to collapsed here, but currentState keeps its default of 5, so
        // isOpen() still returns false until something changes it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.icon.setOnClickListener(ConfirmClickListener(this, 0))
        binding.actionButton.setOnClickListener(ConfirmClickListener(this, 1))
    }

    override fun show() {
        // Only fields that are not null are written, so a null keeps whatever the binding showed
        // before.
        title?.let { binding.setSubtitle(it) }
        value?.let { binding.setButtonText(it) }
        description?.let { binding.setLabel(it) }
        super.show()
    }

    fun setListener(listener: MicroInsuranceListener) {
        this.listener = listener
    }

    /** Closes the sheet and tells the listener whether the action button confirmed it. */
    fun dismissSheet() {
        hide()
        listener?.onDismiss(confirm)
        // Cleared after the listener is told, so the next dismissal reports false unless confirm
        // is set again.
        confirm = false
    }
}
