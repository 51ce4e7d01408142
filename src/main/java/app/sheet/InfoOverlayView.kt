/*
 * A confirm bottom sheet that shows a Banner with yes and no buttons. The constructor links the
 * block and dialog views, puts the sheet behavior in the collapsed state and wires both buttons.
 * show binds the current banner and resets dismissType to 2 before handing over to the base show,
 * so banner must be set before show is called.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BannerDialogBindingBase
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InfoOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : BaseBottomSheet(context, attrs, style) {

    private val binding = DataBindingUtil.inflate<BannerDialogBindingBase>(LayoutInflater.from(context),
            R.layout.bottom_sheet_confirm_document, this, true)

    /**
     * Reset to 2 in init and again on each show.
     */
    var dismissType = 2

    var banner: Banner? = null
        get() = field
        set(value) {field = value}

    init {
        dismissType = 2
        block = binding.block
        dialog = binding.dialog
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 5))
        bottomSheetBehavior.setState(4)
        binding.yesButton.setOnClickListener(ToggleValueClickListener(this, 0))
        binding.noButton.setOnClickListener(ToggleValueClickListener(this, 1))
    }

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: DismissEventListener

    override fun show() {
        dismissType = 2
        binding.banner = banner
        super.show()
    }
}
