package app.flows

import app.events.ParkingOrderIdHolder
import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.EventBus

/**
 * Polling body of the valet screen: while polling runs, it asks for the current order every
 * intervalSeconds seconds. The request is kept in the view model, so only its reply
 * (ParkingOrderLoadedEvent / ParkingOrderLoadFailure) is applied by the screen.
 */
class FlowCollectorLambda(
    private val activity: EstaparPayVehicleValetActivity,
    private val intervalSeconds: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        while (scope.isActive && viewModel.isRunning.value) {
            val request = ParkingOrderIdHolder(viewModel.parkingOrder.value?.id)
            viewModel.fetchOrderEvent.value = request
            EventBus.getDefault().post(request)
            delay(intervalSeconds * 1000L)
        }
    }
}
