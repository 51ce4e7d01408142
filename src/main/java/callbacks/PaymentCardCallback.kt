package callbacks

import android.app.Dialog
import app.insurer.ui.ChoiceOptionsAdapter
import app.location.DialogClickWrapper
import app.ui2.CancelClickListener
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

/**
 * Deferred step of a screen, run through DelayUtils.runDelayed; kind picks the branch and owner
 * must be the type that branch casts to.
 */
class PaymentCardCallback(@JvmField val owner: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The product list lacks the exact-alarm permission: a dialog asks for it, and its
            // positive button (DialogClickWrapper kind 4) opens the permission request.
            14 -> {
                val activity = owner as ProductListActivity
                val dialogBuilder = AppUtils.createCancelableDialog(activity)
                dialogBuilder.setTitle(R.string.global_dialog_warning_title)
                dialogBuilder.setMessage(R.string.alarm_permission_request_dialog)
                dialogBuilder.setPositiveButton(R.string.global_yes, DialogClickWrapper(this, 4))
                dialogBuilder.setNeutralButton(R.string.global_no, CancelClickListener(4))
                val dialog: Dialog = dialogBuilder.create()
                if (!activity.isFinishing) dialog.show()
            }
            // A card row was bound (and possibly auto-selected): the select button follows the
            // current selection.
            15 -> {
                val adapter = owner as ChoiceOptionsAdapter
                (adapter.owner as SelectPaymentCardActivity).updateSelectButton()
            }
        }
    }
}
