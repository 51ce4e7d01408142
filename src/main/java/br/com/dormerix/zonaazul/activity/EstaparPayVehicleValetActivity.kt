/*
 * Shows the valet request waiting screen for a parking order and keeps that order current while
 * the screen is open. onCreate loads the shared view model from the intent and the session, starts
 * a poll unless the valet request is already in error, logs the exit limit and sets the Compose
 * tree. That tree is a Scaffold with a close toolbar above the awaiting view. The poll's job and
 * its running flag live in the view model, so startPolling, stopPolling and the lifecycle
 * callbacks all read and write the same two values. EventBus handlers replace the order only when
 * an event answers the request stored in fetchOrderEvent.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.gson.Gson
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.greenrobot.eventbus.Subscribe
import app.flows.FlowCollectorLambda
import session.SessionStore
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.model.ValetInfo
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import androidx.activity.compose.setContent
import jd.VehicleStateInitializer
import app.ui2.BaseActivity
import app.ui2.EstaparPayVehicleValetAwaiting
import app.ui2.ViewModelFactoryLambda
import app.events.ParkingOrderLoadedEvent
import app.events.ParkingOrderLoadFailure
import app.theme.AppTheme
import app.ui3.SelectedVehicleState
import app.ui3.ToolBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 0)
class EstaparPayVehicleValetActivity : BaseActivity() {

    /**
     * The three producers fill ViewModelLazy's store, factory and extras slots in that order. Each
     * comes from the same lambda type, told apart by its index and cast to the type its slot
     * needs.
     */
    val viewModelDelegate = ViewModelLazy(
        EstaparPayValetViewModel::class,
        { ViewModelFactoryLambda(this, 1).invoke() as ViewModelStore },
        { ViewModelFactoryLambda(this, 0).invoke() as ViewModelProvider.Factory },
        { ViewModelFactoryLambda(this, 2).invoke() as CreationExtras }
    )
    /**
     * The delegate creates the view model on first read and returns the cached instance after
     * that.
     */
    val viewModel: EstaparPayValetViewModel by viewModelDelegate

    @Composable
    private fun ToolBarContent(content: EstaparPayVehicleValetActivity) {
        val title = content.getString(R.string.valet_premium_title)
        // Remembered per activity, so recomposition reuses the same close handler instead of
        // building a new one.
        val onClose = remember(content) { VehicleStateInitializer(content, 6) }
        ToolBar(
            title,
            navigationIcon = "CLOSE",
            onBackClick = onClose
        )
    }

    @Composable
    private fun AwaitingContent(content: EstaparPayVehicleValetActivity, paddingValues: PaddingValues) {
        EstaparPayVehicleValetAwaiting(
            Modifier.padding(paddingValues),
            content.viewModel
        )
    }

    @Composable
    private fun ThemeContent(content: EstaparPayVehicleValetActivity) {
        AppTheme {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Scaffold passes its padding to the awaiting content so the body clears the
                // toolbar, and its insets are limited to the navigation bars.
                Scaffold(
                    content = { paddingValues ->
                        content.AwaitingContent(
                            content = content,
                            paddingValues = paddingValues,
                        )
                    },
                    topBar = {
                        content.ToolBarContent(content = content)
                    },
                    contentWindowInsets = WindowInsets.navigationBars,
                    backgroundColor = AppTheme.colors.background,
                )
            }
        }
    }

    fun startPolling() {
        // The flag is set before the job is launched, so onResume still treats the poll as wanted
        // after onPause has cancelled the job.
        viewModel.isRunning.value = true
        // Each call makes a new scope on the shared dispatcher. A second call while a job is live
        // cancels the old one, so a single poll runs and stopPolling ends it.
        viewModel.job.value?.cancel(null)
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        viewModel.job.value = coroutineScope.launch(block = FlowCollectorLambda(this, 10))
    }

    fun stopPolling() {
        // Cancelling and clearing both the job and the flag means onResume will not restart
        // polling until startPolling is called again.
        val coroutine = viewModel.job.value
        coroutine?.cancel(null)
        viewModel.job.value = null
        viewModel.isRunning.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any previous checkout in the view model before the order is read from the intent.
        viewModel.parkingCheckout.value = null
        SelectedVehicleState.vehicle.value = SessionStore.getVehicle(this)
        viewModel.parkingOrder.value = intent.getParcelableExtra("TICKET_ORDER_EXTRA")
        viewModel.ticketStatus.value = intent.getStringExtra("TICKET_STATUS_EXTRA")
        // A missing order or missing valet info gives null here, which is not ERROR, so polling
        // still starts. Only an explicit ERROR status skips it.
        val valetRequestStatus = viewModel.parkingOrder.value?.valetInfo?.status
        if (valetRequestStatus != ValetInfo.ValetRequestStatus.ERROR) {
            startPolling()
        }
        // When the order or its valet info is absent, minutesLeft is null and the logged text is
        // "null".
        val bundle = Bundle()
        bundle.putString(
            "exit_limit_time",
            viewModel.parkingOrder.value?.valetInfo?.minutesLeft.toString()
        )
        AnalyticsTracker.getInstance(this).logEvent(bundle, "valet_exit_limit")
        setContent { ThemeContent(this) }
    }

    @Subscribe
    fun onEvent(event: ParkingOrderLoadedEvent) {
        // Comparing with the stored request means results for other requests are ignored and do
        // not overwrite the order.
        if (viewModel.fetchOrderEvent.value == event.request) {
            viewModel.parkingOrder.value = event.order
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling only continues when it was running and the valet request has not failed
        if (!viewModel.isRunning.value || viewModel.job.value == null || viewModel.parkingOrder.value?.valetInfo?.status == ValetInfo.ValetRequestStatus.ERROR) {
            stopPolling()
            return
        }
        // Polling is restarted here; startPolling cancels the job it finds.
        startPolling()
    }

    override fun onPause() {
        // The running poll is cancelled but its flags are kept, so onResume starts it again.
        viewModel.job.value?.cancel(null)
        super.onPause()
    }

    @Subscribe
    fun onEvent(event: ParkingOrderLoadFailure) {
        // A failure event may still carry an order in its extras. Gson turns those extras into a
        // JSON tree and then into a ParkingOrder, which becomes the current order.
        val eventResult = event.extras
        if (viewModel.fetchOrderEvent.value == event.request) {
            val order = if (eventResult.isNullOrEmpty()) null
                else Gson().run { fromJson(toJsonTree(eventResult), ParkingOrder::class.java) }
            if (order != null) {
                viewModel.parkingOrder.value = order
            } else {
                // Reached when the extras are null or empty, or when Gson yields null.
                ValidationUtils.handleError(this, event, 1, null)
            }
        }
    }
}
