/*
 * Bottom sheet that shows an odometer Banner with one action button. init wires the base's block,
 * dialog and BottomSheetBehavior from the inflated binding and starts the behavior collapsed.
 * show() copies the current banner into the binding before the base shows the sheet.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BottomSheetOdometerBindingBase
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OdometerBannerSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomSheet(context, attributeSet, defStyleAttr) {

    /**
     * lateinit: reading it before a caller sets it throws.
     */
    lateinit var listener: ZonePaymentHost

    var banner: Banner? = null

    /**
     * Declared above init because Kotlin runs property initializers and init blocks in source
     * order, and init reads this binding.
     */
    private val binding: BottomSheetOdometerBindingBase =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_odometer,
            this,
            true
        )

    companion object {
        const val DEFAULT_ID = 0
    }

    init {
        this.block = binding.backgroundView
        this.dialog = binding.footerLayout

        this.bottomSheetBehavior = BottomSheetBehavior.from(binding.contentLayout)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 15))
        bottomSheetBehavior.setState(4)

        binding.actionButton.setOnClickListener(WarningClickListener(this, 7))
    }

    override fun show() {
        binding.setBanner(banner)
        super.show()
    }
}
