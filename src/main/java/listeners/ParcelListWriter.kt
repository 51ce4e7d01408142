package listeners

import app.events.FineAppealPdfHolder
import app.sheet.DismissEventListener
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import org.greenrobot.eventbus.EventBus

/**
 * Owner side of the fine appeal document's confirm sheet (kind 11: "delete the draft?"). When the
 * sheet closes with the yes answer (dismiss type 1) the draft item is deleted; the screen matches
 * the reply by identity with the request kept in itemRequest and leaves once it succeeds.
 */
class ParcelListWriter(private val activity: FineAppealDocumentActivity, private val kind: Int) : DismissEventListener {

    override fun onDismiss() {
        // The answer is kept on the sheet: 1 when the yes button closed it.
        if (activity.termsSheet?.dismissType != 1) return
        activity.onBeforeLogin()
        activity.itemRequest = FineAppealPdfHolder(activity.item?.id)
        EventBus.getDefault().post(activity.itemRequest)
    }
}
