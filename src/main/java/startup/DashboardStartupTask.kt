package startup

import android.content.Intent
import app.state.SuccessState
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Started once from TagDashboardActivity.onCreate (kind 24, the tag dashboard's start task) and
 * follows the view model's state for the life of the screen. Each loaded dashboard answers the
 * deep-link requests set in onStart once (balance, recharge or credit open the recharge screen,
 * activate the tag scan) and, the first time, the order outcome the screen was opened with from
 * the checkout: a PENDING order reloads the dashboard; any other status with an order id opens
 * the request confirmation (which offers automatic recharge) or, when automatic recharge is
 * already on, the order's delivery status.
 */
class DashboardStartupTask(
    private val activity: TagDashboardActivity,
    private val orderStatus: String?,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var orderHandled = false
        activity.viewModel.state.collect { state ->
            if (state.state !is SuccessState || state.dashboard == null) return@collect
            if (activity.balanceRequested || activity.rechargeRequested || activity.creditRequested) {
                activity.balanceRequested = false
                activity.rechargeRequested = false
                activity.creditRequested = false
                activity.openRechargeScreen()
            } else if (activity.activateRequested) {
                activity.activateRequested = false
                activity.openTagScan()
            }
            val orderId = activity.tagOrderId ?: -1L
            if (!orderHandled && orderStatus != null && orderId > 0L) {
                orderHandled = true
                if (orderStatus == "PENDING") {
                    activity.viewModel.loadDashboard(activity.selectedVehicle.value, true, true)
                } else if (!activity.automaticRechargeEnabled) {
                    val intent = Intent(activity, TagRequestConfirmationActivity::class.java)
                    intent.putExtra("tagOrderId", orderId)
                    intent.putExtra("REQUEST_CODE", 376)
                    activity.launcher.launch(intent)
                    activity.transitionFromRight()
                } else {
                    val intent = Intent(activity, TagDeliveryStatusActivity::class.java)
                    intent.putExtra("tagOrderId", orderId)
                    activity.startActivity(intent)
                    activity.transitionFromRight()
                }
            }
        }
    }
}
