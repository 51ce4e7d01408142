/*
 * A banner sheet with a slide-to-confirm control and a report-problem link. The caller sets
 * banner, confirmLabel, hasConfirm and hasReport, then calls refresh(), which applies them to the
 * layout and shows the sheet. Clicks on the overlay, the content and the report link go to
 * ToggleClickListener, each with its own number, and the slide confirmation goes to
 * SlideConfirmCallback.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import clicks.ClickDebouncer
import app.confirm.SlideConfirmCallback
import app.databinding.BannerSheetBindingBase
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class SlideConfirmBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetBase(context, attributeSet, defStyleAttr) {

    private val binding: BannerSheetBindingBase = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.bottom_sheet_cancel_slide_confirm,
        this,
        true
    )

    var banner: Banner? = null
    var confirmLabel: String? = null

    var hasConfirm: Boolean = false

    /**
     * Defaults to true, so the report link is visible unless the caller clears this.
     */
    var hasReport: Boolean = true
    lateinit var listener: ToggleListener

    init {
        val overlayView = binding.blockClick
        val contentView = binding.dialogSheet

        block = overlayView
        dialog = contentView

        activity = AppUtils.unwrapActivity(context)

        // The sides get 30dp in pixels; the bottom gets 30dp plus the navigation bar height.
        val padding = AppUtils.dpToPx(30f).toInt()
        val bottomPadding = padding + AppUtils.getNavigationBarHeight(activity)
        dialog?.setPadding(padding, 0, padding, bottomPadding)

        overlayView.setOnClickListener(ToggleClickListener(this, 0))
        contentView.setOnClickListener(ToggleClickListener(this, 1))

        binding.slideConfirm.setConfirmListener(SlideConfirmCallback(this, 2))
        binding.reportProblem.setOnClickListener(ClickDebouncer(ToggleClickListener(this, 2)))
    }

    fun refresh() {
        // Without a banner, refresh returns early and the sheet is not shown.
        val currentBanner = banner ?: return
        binding.setBanner(currentBanner)
        binding.reportProblem.visibility = if (hasReport) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A null or empty label leaves the control's current label in place.
        if (!confirmLabel.isNullOrEmpty()) {
            binding.slideConfirm.setButtonLabel(confirmLabel)
        }
        // hasConfirm selects the "CANCEL_CONFIRM" style; otherwise the style is "CANCEL".
        binding.slideConfirm.setStyle(if (hasConfirm) "CANCEL_CONFIRM" else "CANCEL")
        show()
    }
}
