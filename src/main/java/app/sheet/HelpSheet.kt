/*
 * Shows a bottom sheet built from the activation-warning layout, with no data bound per showing.
 * Init hands the handle and content views to BaseBottomSheet, turns blockClickable off, attaches a
 * BottomSheetBehavior with a state callback to the header layout, and wires the confirm button to
 * a ViewClickHandler.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BottomSheetActivationWarningBinding
import app.ui2.ViewClickHandler
import callbacks.SheetStateCallback
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.JvmOverloads

class HelpSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

    val binding: BottomSheetActivationWarningBinding

    companion object {
        val defaultValue = 0
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_activation_warning, this, true)
        block = binding.handleView
        dialog = binding.contentLayout
        blockClickable = false
        bottomSheetBehavior = BottomSheetBehavior.from(binding.headerLayout)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 2))
        // The starting state is 5, while the other sheets here start at 4.
        bottomSheetBehavior.setState(5)
        binding.confirmButton.setOnClickListener(ViewClickHandler(this, 28))
    }
}
