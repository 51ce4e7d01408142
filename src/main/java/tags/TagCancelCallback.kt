package tags

import app.events.CancelTagRequestHolder
import app.sheets.CancelTagListener
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.CancelTagRequest
import br.com.dormerix.zonaazul.model.KeyValue
import app.state.VehicleTagType
import org.greenrobot.eventbus.EventBus

/**
 * The tag dashboard's answers to its options sheet (TagCancelSheet). Options that open a page of
 * the sheet itself (TAG_PROBLEM, TAG_CANCEL, TAG_CHANGE) are handled by the sheet; the others
 * lead to a screen. A confirmed cancel or plate change is posted as a CancelTagRequestHolder,
 * kept on the activity so that only its own reply (RetryEvent or TagCancelFailure) is handled there.
 */
class TagCancelCallback(private val activity: TagDashboardActivity) : CancelTagListener {

    override fun onOptionSelected(option: KeyValue?) {
        val dashboard = activity.viewModel.state.value.dashboard
        when (option?.key) {
            "REQUEST_TAG" -> activity.openTagRequest(VehicleTagType.TAG_REQUEST.value, dashboard, null)
            "ACTIVATE_TAG" -> activity.openTagScan()
            "TAG_IMPROPER_BILLING" -> activity.openStatement(false, null, true)
            "TAG_FAILED", "TAG_OTHER" -> activity.openHelpCenter("TAG_TOLL", "TAG")
            "TAG_TERMS" -> activity.openWebView(null, dashboard?.termsUrl, null, null, false)
        }
    }

    override fun onTagAction(action: String, request: CancelTagRequest) {
        activity.loading.value = true
        val holder = CancelTagRequestHolder(request)
        activity.cancelTagRequest = holder
        EventBus.getDefault().post(holder)
    }
}
