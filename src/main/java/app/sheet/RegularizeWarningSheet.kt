/*
 * A two-button warning sheet. Its buttons layout and overlay become the base class's dialog and
 * block, and the buttons layout is padded. Clicks on the overlay and on both buttons go to
 * MainActivityClickListener, each with its own number.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.DualButtonBinding
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class RegularizeWarningSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetBase(context, attributeSet, defStyleAttr) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: RegularizeWarningSheetListener

    private val binding: DualButtonBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_regularize_warning,
            this,
            true
        )

    companion object {
        const val DEFAULT_ID = 0
    }

    init {
        dialog = binding.buttonsLayout
        block = binding.overlayView

        // This must be set before the padding below, because the navigation bar height is read
        // from it.
        activity = AppUtils.unwrapActivity(context)

        // The sides get 20dp in pixels, but the bottom gets only the navigation bar height, with
        // no extra 20dp.
        val padding: Int = AppUtils.dpToPx(20f).toInt()
        dialog?.setPadding(padding, 0, padding, AppUtils.getNavigationBarHeight(activity))

        block?.setOnClickListener(MainActivityClickListener(this, 0))

        binding.primaryButton.setOnClickListener(MainActivityClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(MainActivityClickListener(this, 2))
    }
}
