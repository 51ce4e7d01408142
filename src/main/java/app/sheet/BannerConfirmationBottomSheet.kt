/*
 * Bottom sheet that shows a Banner and reacts to taps on it. The binding is inflated into the
 * sheet itself, and init wires the base's block, dialog and BottomSheetBehavior from it. show()
 * copies the current banner into the binding before the base shows the sheet.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BindingImpl
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BannerConfirmationBottomSheet @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, style: Int = 0
) : BaseBottomSheet(context, attrs, style) {

    private val binding: BindingImpl = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.bottom_sheet_confirmation, this, true
    )

    var banner: Banner? = null
        get() = field
        set(value) {
            field = value
        }

    lateinit var listener: ConfirmationListener

    init {
        block = binding.block
        dialog = binding.dialog
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(
            SheetStateCallback(this, 6)
        )
        bottomSheetBehavior.setState(4)
        binding.bannerLayout.setOnClickListener(
            WarningClickListener(this, 1)
        )
    }

    /**
     * The banner reaches the layout only here, so a banner set while the sheet is open appears on
     * the next show().
     */
    override fun show() {
        binding.banner = banner
        super.show()
    }
}
