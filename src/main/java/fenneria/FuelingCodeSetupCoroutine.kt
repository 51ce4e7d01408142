/*
 * Prepares the fueling code screen: it registers a destination router on the nav controller,
 * chooses the starting step, and for an existing session starts loading that session.
 */
package fenneria

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.account.handlers.DestinationRouter
import app.flows.CheckoutState
import app.flows.FuelingStatus
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loaders.SessionLoadTask

class FuelingCodeSetupCoroutine(
    val activity: FuelingCodeActivity,
    val sessionId: Long,
    val sessionState: State<CheckoutState>,
) {

    operator fun invoke(): Any? {
        val navController = activity.navController
        val navHost = activity

        navController.a(DestinationRouter(navHost, 5))
        val viewModel = activity.viewModel
        // An existing session opens on the status screen unless it is already fueled
        val nextStatus = if (sessionId > 0L) {
            val session = sessionState.value.session
            // A null session also counts as not FUELED and opens on Status; for example, sessionId
            // 7 with status FUELED opens on Code.
            if (session?.status != "FUELED") FuelingStatus.Status else FuelingStatus.Code
        } else {
            FuelingStatus.Code
        }

        viewModel.updateStatus(nextStatus)
        // Loading runs in viewModelScope, so it continues after this call returns and is tied to
        // the view model's lifetime rather than the activity's.
        if (sessionId > 0L) {
            val scope = viewModel.viewModelScope
            @Suppress("UNCHECKED_CAST")
            scope.launch(
                block = SessionLoadTask(
                    true,
                    viewModel,
                    sessionId,
                    null,
                    1
                ) as suspend CoroutineScope.() -> Unit
            )
        }

        return Unit
    }
}
