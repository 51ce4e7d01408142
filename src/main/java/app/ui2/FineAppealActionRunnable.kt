/*
 * Runs one of three actions on the fine appeal document screen, chosen by type: show the loading
 * view, set action to ORDER and call proceed(false), or hide the loading view for any other type.
 */
package app.ui2

import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity

class FineAppealActionRunnable(val activity: FineAppealDocumentActivity, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> activity.binding.loadingView.show()
            1 -> {
                activity.action = "ORDER"
                activity.proceed(false)
            }
            else -> activity.binding.loadingView.hide()
        }
    }
}
