package app.sheets

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Clicks of PaymentOptionsSheet; kind 0 is the dimmed background, 1 the back button, 2 the pay
 * button and any other kind the footer's info icon.
 */
class PaymentOptionsClickListener(val sheet: PaymentOptionsSheet, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> sheet.animateSlide(true)
            1 -> {
                // From an option's details back returns to the list; on the list it closes the
                // sheet.
                if (sheet.canBack) sheet.reload() else sheet.animateSlide(true)
            }
            2 -> {
                // The sheet slides away first; the owner hears of the shown option 200 ms later,
                // as when an option without price details is picked from the list.
                sheet.animateSlide(true)
                Handler(Looper.getMainLooper()).postDelayed(DelayedNotifyRunnable(sheet, 1), 200L)
            }
            else -> sheet.dismissListener?.onDismiss2()
        }
    }
}
