/*
 * Dispatches the sheet's button clicks by action code: 0 toggles the state options list, 1
 * confirms the form, and 2 or any other code opens the help overlay.
 */
package app.util.messages

import android.os.Handler
import android.os.Looper
import android.view.View
import app.analytics.AnalyticsTracker
import app.ui2.CardFlow
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

internal class RegisterClickListener(
    private val sheet: RegisterVehicleNumberBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val binding = sheet.binding
                val container = binding.optionsState
                val recycler = binding.recycler
                // Any visibility other than VISIBLE, including INVISIBLE, counts as closed, so the
                // click opens the list.
                if (container.visibility == View.VISIBLE) {
                    container.visibility = View.GONE
                } else {
                    sheet.hideKeyboard()

                    container.visibility = View.VISIBLE

                    val adapterCount = recycler.adapter?.itemCount ?: 0
                    // The list is sized at 36 dp per adapter item, converted to pixels; for
                    // example, 5 items give 180 dp. A missing adapter gives a height of 0.
                    recycler.layoutParams.height = AppUtils.dpToPx((36 * adapterCount).toFloat()).toInt()
                        .toInt()
                }
                container.requestFocus()
                container.setOnClickListener(CardFlow(5))
            }
            1 -> {
                AnalyticsTracker
                    .getSharedInstance(sheet.context)
                    .trackEvent(AnalyticsTracker.getScreenName(
                        null,
                        R.string.screen_renavam,
                        sheet.context
                    ), "renavam", "click", "confirm", null, false)
                sheet.hideKeyboard()

                // Action 4 falls into RegisterVehicleTask's default branch. That branch hands the
                // number, the document when its input is visible, and the state to the listener,
                // then dismisses the sheet. It runs 300 ms after the keyboard is hidden.
                Handler(Looper.getMainLooper())
                    .postDelayed(RegisterVehicleTask(sheet, 4), 300)
            }
            else -> {
                sheet.hideKeyboard()

                sheet.helpDialog.apply {
                    title = R.string.renavam_help_title
                    description = R.string.renavam_help_description
                    image = R.drawable.renavam_sample
                    bindContent()
                }
            }
        }
    }

}
