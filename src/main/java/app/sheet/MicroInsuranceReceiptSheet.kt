package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.TicketBindingBase
import app.util.messages.SheetStateCallback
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

        block = binding.blockView
        dialog = binding.dialogView

        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheetView)
        bottomSheetBehavior.w(SheetStateCallback(this, 14))
        bottomSheetBehavior.I(4)

        // WarningClickListener action 6 casts its target to MicroInsuranceReceiptSheet, sets
        // confirm, then hides.
        binding.actionButton.setOnClickListener(WarningClickListener(this, 6))
    }

    companion object {
        /**
         * Public because WarningClickListener reads it.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun show() {

        // With no microInsurance the ticket is not rebound, so any ticket from an earlier show
        // stays bound.
        microInsurance?.let {
            val ticket = it.ticket
            binding.ticket = ticket
        }

        super.show()
    }
}
