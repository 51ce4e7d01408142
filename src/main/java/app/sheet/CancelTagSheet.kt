/*
 * A bottom sheet for cancelling a vehicle's tag. Its layout is inflated into itself, and the
 * divider and button container are handed to the base class as block and dialog. A
 * BottomSheetBehavior on the item layout reports state changes to SheetStateCallback, and the
 * slide-to-confirm control reports to SlideConfirmCallback. Assign vehicle before show(), which
 * copies it into the cancel control.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.confirm.SlideConfirmCallback
import app.databinding.BottomSheetCancelTagBindingBase
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CancelTagSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomSheet(context, attributeSet, defStyleAttr) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: CancelTagSheetListener

    var vehicle: Vehicle? = null

    /**
     * Declared above init, so it is inflated before init reads its views; attachToRoot true adds
     * the layout as this view's child.
     */
    private val binding: BottomSheetCancelTagBindingBase =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_cancel_tag,
            this,
            true
        )

    companion object {
        const val DEFAULT_ID = 0
    }

    init {
        this.block = binding.dividerView
        this.dialog = binding.buttonContainer

        this.bottomSheetBehavior = BottomSheetBehavior.from(binding.itemLayout)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 4))
        bottomSheetBehavior.setState(4)

        binding.cancelTag.getSlideConfirm().setConfirmListener(SlideConfirmCallback(this, 3))
    }

    /**
     * A null vehicle is skipped, so the control keeps whatever it last showed; it is set before
     * super.show() so the sheet opens with current content.
     */
    override fun show() {
        vehicle?.let {
            binding.cancelTag.setVehicle(it)
        }
        super.show()
    }
}
