/*
 * Bottom sheet with a slide-to-confirm control. Construction binds the overlay and button
 * container, registers SheetStateCallback code 7 on the container's BottomSheetBehavior, starts it
 * collapsed and sends slider confirmation to SlideConfirmCallback code 4.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.confirm.SlideConfirmCallback
import app.databinding.SlideConfirmBinding2
import callbacks.SheetStateCallback
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DisputeTagBottomSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseBottomSheet(context, attrs,
        defStyleAttr) {

    val binding = DataBindingUtil.inflate<SlideConfirmBinding2>(LayoutInflater.from(context),
            R.layout.bottom_sheet_dispute_tag, this, true)
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var listener: DisputeTagSheetListener

    init {
        block = binding.overlay
        dialog = binding.buttonContainer
        bottomSheetBehavior = BottomSheetBehavior.from(binding.container)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 7))
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        with(binding.slideConfirm) {
            setConfirmListener(SlideConfirmCallback(this@DisputeTagBottomSheet, 4))
        }
    }

    override fun show() {
        // Resetting the slider first means a confirmation from an earlier showing does not carry
        // over.
        binding.slideConfirm.resetSlider()
        super.show()
    }

}
