/*
 * Runs one of several deferred UI actions on the host activation screen, picked by the action code
 * given at construction. The actions are a warning dialog about the alarm permission, hiding or
 * showing the content view, scrolling to the bottom, and showing or hiding the progress indicator.
 */
package app.ui2

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.location.DialogClickWrapper
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

class ActionRunnable(
    private val host: ActivationActivityBase,
    private val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity: Activity = host
                val dialogBuilder = AppUtils.createCancelableDialog(activity)
                dialogBuilder.setTitle(R.string.global_dialog_warning_title)
                dialogBuilder.setMessage(R.string.alarm_permission_request_dialog)
                dialogBuilder.setPositiveButton(R.string.global_yes, DialogClickWrapper(activity, 2))
                dialogBuilder.setNeutralButton(R.string.global_no, CancelClickListener(4))
                val dialog: Dialog = dialogBuilder.create()
                // Skips showing when the activity is finishing, so no dialog is attached to a
                // window that is going away.
                if (!activity.isFinishing) dialog.show()
            }

            1 -> {
                BaseActivity.setViewHidden(host.binding.contentView, true)
            }

            2 -> {
                host.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }

            3 -> {
                BaseActivity.setViewHidden(host.binding.contentView, true)
            }

            4 -> {
                // Hides the action button but keeps its layout space, then reveals the content
                // view.
                host.binding.actionButton.visibility = View.INVISIBLE
                BaseActivity.setViewHidden(host.binding.contentView, false)
            }

            5 -> {
                host.binding.progress.show()
            }

            6 -> {
                BaseActivity.setViewHidden(host.binding.contentView, true)
            }

            else -> {
                // Any code outside 0 to 6 hides the progress indicator.
                host.binding.progress.hide()
            }
        }
    }
}
