package app.tag.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.State
import app.activity.action.TagFlow
import app.state.VehicleTagType
import br.com.dormerix.zonaazul.activity.TollPlannerActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import app.state.ZalreLorViewState
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.ZalreLorDashboard

/**
 * The tag dashboard's actions (kind 24), named as the dashboard's buttons send them: "activate"
 * opens the tag scan, "recharge" the recharge screen, "tag" the tag request, "pendingOrder" the
 * pending payment of the dashboard's order and "rejectedOrder" the automatic recharge setup whose
 * billing was rejected. The second value (a position) is not used by these actions and may be
 * null; "menu" (a row of the dashboard's menu) carries the row's TagFlow value there. The
 * dashboard in the state is preferred over the one the callback was built with.
 */
class DashboardActionCallback(
    private val activity: TagDashboardActivity,
    private val dashboard: ZalreLorDashboard,
    private val kind: Int,
    private val state: State<ZalreLorViewState>,
) : (String, Int?) -> Unit {

    override fun invoke(action: String, position: Int?) {
        val current = state.value.dashboard ?: dashboard
        when (action) {
            "activate" -> activity.openTagScan()
            "recharge" -> activity.openRechargeScreen()
            "tag" -> activity.openTagRequest(VehicleTagType.TAG_REQUEST.value, current, null)
            "pendingOrder" -> activity.openPendingPayment(current.pendingOrder)
            "rejectedOrder" -> activity.openAutoRecharge(false)
            "menu" -> when (position) {
                TagFlow.RECHARGE.value -> activity.openAutoRecharge(true)
                TagFlow.DELIVERY.value -> activity.startActivity(Intent(activity, TagDeliveryStatusActivity::class.java).putExtra("tagOrderId", current.tagOrderId ?: -1L))
                // The same tutorial page the delivery screen's "manual" action opens.
                TagFlow.MANUAL.value -> activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", "https://tag.parking.example/manual"))
                TagFlow.STATEMENT.value -> activity.openStatement(true, null, false)
                TagFlow.PLANNER.value -> activity.startActivity(Intent(activity, TollPlannerActivity::class.java)
                    .putExtra("bundleExtra", Bundle().apply { putParcelable("zalreLorDashboard", current) }))
                // The chosen reason comes back under request code 375.
                TagFlow.REPLACE.value -> activity.launcher.launch(Intent(activity, TagReplaceActivity::class.java)
                    .putExtra("REQUEST_CODE", 375).putExtra("DASHBOARD_EXTRA", current))
                TagFlow.OPTIONS.value -> activity.showTagOptions(current)
            }
        }
    }
}
