/*
 * A receipt sheet built from the bottom_sheet_micro_insurance_receipt layout. Its setup matches
 * the other BaseBottomSheet subclasses: block and dialog come from the binding, and a collapsed
 * BottomSheetBehavior gets a state callback. The submit button runs WarningClickListener action 6,
 * which sets confirm and hides the sheet. show() binds the ticket of microInsurance before the
 * base shows the sheet.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.TicketBindingBase
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MicroInsuranceReceiptSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseBottomSheet(context, attrs, defStyle) {

    var microInsurance: MicroInsurance? = null
    var listener: BooleanCallback? = null
    private val binding: TicketBindingBase

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_micro_insurance_receipt, this, true)

        block = binding.block
        dialog = binding.dialog

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 14))
        // 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet starts collapsed.
        bottomSheetBehavior.setState(4)

        binding.submit.setOnClickListener(WarningClickListener(this, 6))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun show() {

        // When microInsurance is null, the binding keeps whatever ticket an earlier show set.
        microInsurance?.let {
            val ticket = it.ticket
            binding.ticket = ticket
        }

        super.show()
    }
}
