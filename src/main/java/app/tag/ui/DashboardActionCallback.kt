package app.tag.ui

import androidx.compose.runtime.State
import app.state.VehicleTagType
import app.state.ZalreLorViewState
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.ZalreLorDashboard

/**
 * The tag dashboard's actions (kind 24), named as the dashboard's buttons send them: "activate"
 * opens the tag scan, "recharge" the recharge screen, "tag" the tag request, "pendingOrder" the
 * pending payment of the dashboard's order and "rejectedOrder" the automatic recharge setup whose
 * billing was rejected. The second value (a position) is not used by these actions and may be
 * null. The dashboard in the state is preferred over the one the callback was built with.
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
        }
    }
}
