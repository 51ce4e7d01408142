package ui

import app.events.OrderListHolder
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import org.greenrobot.eventbus.EventBus

/**
 * Deferred steps of the fine appeal document screen: 0 shows the loading view, 1 asks for the
 * current order again (the status poll, answered by the screen's order event), any other kind hides
 * the loading view.
 */
class DocumentActionRunnable(private val activity: FineAppealDocumentActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> activity.binding.loadingView.show()
            1 -> {
                // Kept on the screen so the reply is matched by identity.
                activity.orderRequest = OrderListHolder(activity.order?.id)
                EventBus.getDefault().post(activity.orderRequest)
            }
            else -> activity.binding.loadingView.hide()
        }
    }
}
