package app.landing

import android.os.Handler
import android.os.Looper
import app.sheet.DelayedAction
import app.sheet.InsurerDismissListener
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity

/**
 * Dismiss listener of the insurer landing's help sheet: once the sheet has had 300 ms to slide
 * away, DelayedAction (kind 0) opens the insurer form from the landing screen.
 */
class SheetDismissListener(val host: InsurerInformLandingActivity) : InsurerDismissListener {

    override fun onDismiss() {
        val sheet = host.insuranceSheet ?: return
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(sheet, 0), 300)
    }
}
