/*
 * Bottom sheet from the custom_bottom_sheet_warning_validation layout whose action button is
 * raised above the navigation bar and sends clicks to WarningClickListener code 10. close
 * schedules DelayedAction code 5 to run 300ms later.
 */
package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonBarBinding
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class ThreeDsChallengeView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : BottomSheetBase(context, attrs, defStyleAttr) {

    var eventListener: ThreeDsChallengeListener? = null

    init {
        val binding: ButtonBarBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_bottom_sheet_warning_validation, this, true)
        binding.run {
            setDialog(container)
            activity = AppUtils.unwrapActivity(context)
            // The context must unwrap to an activity, because otherwise the !! throws
            // NullPointerException during construction.
            val toAdd = AppUtils.getNavigationBarHeight(activity!!)
            // The margin is the navigation bar height plus 20dp; a 126px bar at density 3 gives
            // 126 + 60 = 186px.
            val bottom = toAdd + AppUtils.dpToPx(20f).toInt()
            actionButton.run {
                // The cast requires the button's parent to supply margin layout params, and the
                // params are assigned back so the new margin takes effect.
                val desiredLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                desiredLayoutParams.bottomMargin = bottom
                layoutParams = desiredLayoutParams
                setOnClickListener(WarningClickListener(this@ThreeDsChallengeView, 10))
            }
        }
    }

    override fun close() {
        super.close()
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 5), 300)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
