/*
 * A bottom sheet for entering and confirming a password. The constructor wires block, dialog and
 * confirm taps with listeners indexed 0 to 2, and resolves the hosting activity. It also hooks an
 * InsetsListener to the input and to the activity's content view. clearAndShow empties the input,
 * schedules a KeyboardRunnable 300 ms later on the main thread, and shows the sheet.
 */
package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.BottomSheetPasswordBinding
import app.ui2.ActivityDispatcher
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class PasswordBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = defaultStyle) : BottomSheetBase(context, attrs, style) {

    val binding = DataBindingUtil.inflate<BottomSheetPasswordBinding>(LayoutInflater.from(context), R.layout.bottom_sheet_password, this, true)
    /**
     * Can be null. Every use in this class goes through a safe call.
     */
    val passwordInput = binding.input

    var listener : ActivityDispatcher? = null
    get() = field
    set(value) {field = value}

    init {
        block = binding.block
        dialog = binding.dialog
        binding.block.setOnClickListener(PasswordBottomSheetClickListener(this, 0))
        binding.dialog.setOnClickListener(PasswordBottomSheetClickListener(this, 1))
        passwordInput?.setReceiver(InsetsListener(this))
        binding.confirmButton.setOnClickListener(PasswordBottomSheetClickListener(this, 2))
        activity = AppUtils.unwrapActivity(context)
        // Skipped when the context has no activity or the content view is not found.
        activity?.findViewById<ViewGroup>(android.R.id.content)?.also { ViewCompat.setOnApplyWindowInsetsListener(it, InsetsListener(this)) }
    }

    fun clearAndShow() {
        passwordInput?.setText("")
        // Posted before show() but run 300 ms later, by which time the sheet has started showing.
        Handler(Looper.getMainLooper()).postDelayed(KeyboardRunnable(this, 1), 300)
        show()
    }

    companion object {
        const val defaultStyle = 0
    }
}
