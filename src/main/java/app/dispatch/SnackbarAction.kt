package app.dispatch

import android.view.View
import app.ui2.BaseActivity

/**
 * Action button of a snackbar shown by a BaseActivity; kind 5 is the "allow" action of the
 * location rationale snackbar, which asks for the location permissions again.
 */
class SnackbarAction(@JvmField val activity: BaseActivity, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> activity.requestLocationPermission()
        }
    }
}
