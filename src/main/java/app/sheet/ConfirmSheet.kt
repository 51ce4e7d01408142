/*
 * Bottom sheet that shows a promotion from the custom_bottom_sheet_promotion layout and sends
 * every click to a BottomSheetClickListener carrying an index code. Set promotion before calling
 * setup, which binds the block and dialog views, resets payWithGpay, tracks the screen, attaches
 * the button listeners and shows the sheet. close logs one of two analytics events, chosen by
 * payWithGpay, then schedules a DelayedAction.
 */
package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.CustomBottomSheetPromotionBinding
import br.com.dormerix.zonaazul.model.promotion.BottomSheet
import br.com.jalravo.bhz.R

class ConfirmSheet @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : BottomSheetBase(context, attrs, defStyleAttr) {

    val binding: CustomBottomSheetPromotionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_bottom_sheet_promotion, this, true)
    var promotion: BottomSheet? = null
    var eventListener: StringBooleanCallback? = null
    var payWithGpay = false

    /**
     * Codes 0 and 1 are attached once at construction, while codes 2 to 5 are attached again on
     * each setup call.
     */
    init {
        binding.apply {
            divider.setOnClickListener(BottomSheetClickListener(this@ConfirmSheet, 0))
            content.setOnClickListener(BottomSheetClickListener(this@ConfirmSheet, 1))
        }
    }

    override fun close() {
        super.close()
        AnalyticsTracker.getInstance(context).logEvent(if (payWithGpay) "gpay_promo_pay_with" else "gpay_promo_pay_another")
        // DelayedAction code 2 runs on the main thread 300ms after the sheet starts closing.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 2), 300)
    }

    fun setup() {
        // Without a promotion, nothing is bound or tracked and the sheet is not shown.
        if (promotion == null) return
        setBlock(binding.divider)
        setDialog(binding.content)
        // Because setup clears this flag, close logs "gpay_promo_pay_another" unless the flag is
        // set to true after setup.
        payWithGpay = false

        AnalyticsTracker.getInstance(context).trackScreen(null,
                AnalyticsTracker.buildScreenName(null, R.string.screen_gpay_promotion_confirmation, context))

        binding.apply {
            secondaryButton.setOnClickListener(BottomSheetClickListener(this@ConfirmSheet, 2))
            image.setOnClickListener(BottomSheetClickListener(this@ConfirmSheet, 3))
            primaryButton.setOnClickListener(BottomSheetClickListener(this@ConfirmSheet, 4))
            titleText.setOnClickListener(BottomSheetClickListener(this@ConfirmSheet, 5))
        }

        show()
    }

    companion object {
        const val FLAG = 0
    }
}
