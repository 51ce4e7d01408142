/*
 * A bottom sheet for a canceled tag. A BottomSheetBehavior on the layout's bottomSheetBehavior
 * view reports state changes to SheetStateCallback. Clicks on the submit button and the link text
 * go to ChoiceClickListener, each with its own number. Each show clears tagText.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ZalreLorBindingBase
import callbacks.SheetStateCallback
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StatementView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomSheet(context, attributeSet, defStyleAttr) {

    private val binding: ZalreLorBindingBase = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.bottom_sheet_tag_canceled,
        this,
        true
    )

    var tagText: String? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: DismissListener

    init {
        this.block = binding.block
        this.dialog = binding.dialog

        this.bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 17))
        bottomSheetBehavior.setState(4)

        binding.submit.setOnClickListener(ChoiceClickListener(this, 0))
        binding.linkText.setOnClickListener(ChoiceClickListener(this, 1))
    }

    /**
     * tagText is cleared after the base show runs, so a value set beforehand lasts only until the
     * sheet is shown.
     */
    override fun show() {
        super.show()
        this.tagText = null
    }
}
