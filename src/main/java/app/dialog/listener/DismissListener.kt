package app.dialog.listener

import android.content.DialogInterface
import app.ui2.ActivationActivityBase

/**
 * Dismiss listener of the activation screen's confirm dialogs. Kind 1: the dialog answered a
 * blocked confirm, so closing it lets the user confirm again.
 */
class DismissListener(private val activity: ActivationActivityBase, private val kind: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (kind == 1) {
            activity.canActivate = true
        }
    }
}
