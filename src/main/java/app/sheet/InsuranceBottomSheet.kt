/*
 * A bottom sheet for an insurer landing layout that only wires clicks. The container and the bar
 * layout each get a DelayedClickListener holding this sheet and a distinct index, 0 and 1. The
 * confirm button's listener, index 2, is wrapped in a ClickDebouncer.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import clicks.ClickDebouncer
import app.databinding.ActionButtonsBinding
import br.com.jalravo.bhz.R

class InsuranceBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = defaultStyle) : BottomSheetBase(context, attrs, style) {

    private val binding: ActionButtonsBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.custom_bottom_sheet_insurer_landing, this, true)

     /**
      * Optional. It stays null unless a caller assigns it.
      */
     var dismissEventListener : InsurerDismissListener? = null
    get() = field
    set(value) {field = value}

    init {

        binding.container.setOnClickListener(DelayedClickListener(this, 0))

        binding.barLayout.setOnClickListener(DelayedClickListener(this, 1))

        binding.confirmButton.setOnClickListener(ClickDebouncer(DelayedClickListener(this, 2)))
    }

    companion object {
        const val defaultStyle = 0
        const val FLAG = 0
    }
}
