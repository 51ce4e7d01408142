package app.account.handlers

import android.view.View
import app.util.messages.AlertDialogHelper

/**
 * Click listener that closes an overlay; kind 1 is the close button of an [AlertDialogHelper]
 * banner, which slides it out through hide().
 */
class DismissOnClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as AlertDialogHelper).hide()
        }
    }
}
