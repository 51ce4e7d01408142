package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BottomSheetConfirmationBinding
import app.util.messages.BottomSheetStateCallback
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ConfirmationBottomSheet2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, style: Int = 0
) : BaseBottomSheet(context, attrs, style) {

    private val binding: BottomSheetConfirmationBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.bottom_sheet_confirmation, this, true
    )

    var banner: Banner? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * Must be assigned before it is read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ConfirmationListener

    init {
        block = binding.blockView
        dialog = binding.dialogView
        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheetLayout)
        bottomSheetBehavior.w(
            BottomSheetStateCallback(this, 6)
        )
        bottomSheetBehavior.I(4)
        binding.closeButton.setOnClickListener(
            WarningClickListener(this, 1)
        )
    }

    /**
     * The banner is copied into the layout only here, so a banner set while the sheet is visible
     * shows up only on the next show().
     */
    override fun show() {
        binding.banner = banner
        super.show()
    }
}
