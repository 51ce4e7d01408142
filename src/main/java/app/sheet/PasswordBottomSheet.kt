package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.PasswordInputBindingBase2
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class PasswordBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = defaultStyle) : BottomSheetBase(context, attrs, style) {

    private val binding = DataBindingUtil.inflate<PasswordInputBindingBase2>(LayoutInflater.from(context), R.layout.bottom_sheet_password, this, true)
    private val maskedInput = binding.maskedInput

    var eventListener : PasswordEventListener? = null
    get() = field
    set(value) {field = value}

    init {
        block = binding.blockView
        dialog = binding.dialogView
        binding.blockView.setOnClickListener(SheetClickListener2(this, 0))
        binding.dialogView.setOnClickListener(SheetClickListener2(this, 1))
        maskedInput?.setReceiver(InsetsListener(this))
        binding.closeButton.setOnClickListener(SheetClickListener2(this, 2))
        // Null when the context does not unwrap to an activity; the content-view insets listener
        // is then never installed.
        activity = AppUtils.unwrapActivity(context)
        activity?.findViewById<ViewGroup>(android.R.id.content)?.also { ViewCompat.i0(it, InsetsListener(this)) }
    }

    fun clearAndShow() {
        // Emptied on every showing so the previous entry is not left visible.
        maskedInput?.setText("")
        // Posted before show() runs, so the keyboard action fires at least 300 ms later, after
        // show() has returned.
        Handler(Looper.getMainLooper()).postDelayed(KeyboardRunnable(this, 1), 300)
        show()
    }

    companion object {
        const val defaultStyle = 0
    }
}
