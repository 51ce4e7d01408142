package br.com.dormerix.zonaazul.activity.fuel

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.analytics2.DialogFactory
import app.flows.FuelViewModel
import app.insurer.assistance.ActivityViewModelFactory
import app.state.LoadingState
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import br.com.jalravo.bhz.R
import fuel.FuelFailure
import fuel.FuelNextStep
import fuelui.FuelingHomeScreen
import fuelcode.BottomSheetInformationScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fueling home: explains how paying the fuel at the pump works and, on start, opens the pump code
 * screen (on the open session, if there is one).
 */
class FuelingHomeActivity : BaseActivity() {

    val viewModel: FuelViewModel by viewModels { ActivityViewModelFactory(this, 21) }

    /** Assigned during composition; code that reads it runs after the first composition. */
    lateinit var scope: CoroutineScope
    val showBottomSheet = mutableStateOf(false)
    /** Which information sheet showBottomSheet opens (the toolbar help sets Help). */
    val sheetType = mutableStateOf<BottomSheetInformationScope?>(null)
    private val loading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = viewModel.state.collectAsState()
            scope = rememberCoroutineScope()
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.fuel_shellbox_navigation_title),
                            onBackClick = { finish() },
                            action = "HELP",
                            onActionClick = { openHelpCenter("SHELLBOX", null) }
                        )
                    },
                    backgroundColor = AppTheme.colors.background
                ) { padding ->
                    FuelingHomeScreen(state.value.home, Modifier.padding(padding)) { viewModel.nextStep() }
                    loading.value = state.value.status is LoadingState
                    LoadingViewCompose(loading)
                }
            }
        }

        // Failures show the error screen; the start step opens the fueling with the home's
        // session, unless the service is unavailable.
        lifecycleScope.launch {
            viewModel.events.collect { state ->
                if (state is FuelFailure) showError(state.error)
                if (state is FuelNextStep) {
                    val home = viewModel.state.value.home
                    openFueling(home?.sessionId, home?.serviceUnavailable ?: false)
                }
            }
        }

        onBackPressedDispatcher.addCallback(this) { finish() }

        viewModel.loadHome()
    }

    /** The error's retry loads the home again. */
    override fun onConnectivityChanged(connected: Boolean) = viewModel.loadHome()

    /**
     * Opens the pump code screen; with a [sessionId] it opens on that session. While the service is
     * unavailable only the error message is shown.
     */
    fun openFueling(sessionId: Long?, serviceUnavailable: Boolean) {
        if (serviceUnavailable) {
            DialogFactory.createOverlayView(this, null)
                .showTimedMessage(null, getString(R.string.fuel_shellbox_error_default_text), 300L, "ERROR")
            return
        }
        val intent = Intent(this, FuelingCodeActivity::class.java)
        if (sessionId != null) {
            intent.putExtra("routeNotification", Bundle().apply { putLong("sessionId", sessionId) })
        }
        startActivity(intent)
        transitionFromRight()
    }
}
