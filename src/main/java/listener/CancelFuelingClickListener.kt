package listener

import android.app.Activity
import android.view.View
import br.com.dormerix.zonaazul.activity.dialog.CancelFuelingDialog

/**
 * Click listener of the cancel-fueling dialog; the kind picks the button: 0 confirms the
 * cancellation (RESULT_OK), 1 (back) and 2 (dismiss) close it without cancelling. The dialog's own
 * intent goes back as the result data, so the caller gets its "fuelSession" extra in every case.
 */
class CancelFuelingClickListener(val dialog: CancelFuelingDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.setResult(Activity.RESULT_OK, dialog.intent)
            else -> dialog.setResult(Activity.RESULT_CANCELED, dialog.intent)
        }
        dialog.finish()
    }
}
