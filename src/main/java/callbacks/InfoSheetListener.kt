package callbacks

import app.util.messages.DismissCallback
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity

/**
 * Closing of the activation detail info sheet (kind 27): like the status sheet, a reload that was
 * put off while the sheet was open runs now.
 */
class InfoSheetListener(private val activity: ActivationDetailActivity, private val kind: Int) : DismissCallback {
    override fun onDismiss() {
        if (activity.reloadOnDismiss) {
            activity.reloadOnDismiss = false
            activity.reloadActivation()
        }
    }
}
