/*
 * A bottom sheet built from the bottom_sheet_buy_blocked layout, which it inflates into itself.
 * The constructor hands block and dialog to the base and sets up a BottomSheetBehavior with a
 * state callback. The know-more view runs WarningClickListener action 0, which sets confirm and
 * hides the sheet. show() copies banner into the binding before the base shows the sheet.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BannerBindingBase
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BuyBlockedSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseBottomSheet(context, attrs, defStyle) {

    var listener: BuyBlockedListener? = null
    var banner: Banner? = null
    private val binding: BannerBindingBase

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_buy_blocked, this, true)

        block = binding.block
        dialog = binding.dialog

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 3))
        // 4 is BottomSheetBehavior.STATE_COLLAPSED, the same state the question sheet sets by
        // name.
        bottomSheetBehavior.setState(4)

        // The WarningClickListener code 0 must match this class, because that branch casts its
        // target to BuyBlockedSheet.
        binding.unavailableKnowMore.setOnClickListener(WarningClickListener(this, 0))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun show() {
        // The binding is refreshed on every show, so banner must be set before show(); a null
        // banner binds null.
        binding.banner = banner
        super.show()
    }
}
