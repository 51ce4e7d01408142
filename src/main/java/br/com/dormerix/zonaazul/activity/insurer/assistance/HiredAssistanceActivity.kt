/*
 * Shows the assistance a vehicle has already contracted and lets the user act on it. onCreate
 * reads the registrationPlate extra, asks the view model for that plate's hired assistance and for
 * the paid insurances, and collects the view model's events. The Compose tree renders whatever
 * view state arrives. Button clicks open their link in a web view, and category clicks dial the
 * detail text. The view state status drives the loading overlay.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance

import app.insurer.assistance.ActivityViewModelFactory
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.account.handlers.ActivityFlowCollector
import androidx.lifecycle.viewModelScope
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.ui.screens.HiredAssistanceScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.insurance.form.HiredAssistanceViewModel
import app.insurance.form.LoadingStatus

class HiredAssistanceActivity : BaseActivity() {

    /**
     * Scoped to this activity, so the loaded state survives configuration changes.
     */
    private val viewModel: HiredAssistanceViewModel by viewModels { ActivityViewModelFactory(this, 1) }

    /**
     * Written only from the composition, unlike the checkout screen, where payment hooks also set
     * it.
     */
    private val loading = mutableStateOf(false)
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var modalBottomSheetState: ModalBottomSheetState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the caller passes no plate; it goes to getUsageHiredAssistance as is.
        val registrationPlate = intent.getStringExtra("registrationPlate")

        setContent {
            coroutineScope = rememberCoroutineScope()
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )

            // Each new view state from the view model triggers a recomposition of this block.
            val viewState = viewModel.viewState.collectAsState()

            // Recomputed on every recomposition, so the overlay follows the status of the latest
            // view state.
            loading.value = viewState.value.status is LoadingStatus

            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = viewState.value.hiredAssistance?.title
                            ?: stringResource(R.string.insurer_landing_title),
                        onBackClick = { onBackPressed() },
                        action = "HELP",
                        onActionClick = { },
                    )
                },
                sheetContent = {},
                content = {
                    viewState.value.hiredAssistance?.let {
                        // Rendered only after the hired assistance is loaded; until then only the
                        // toolbar and the overlay show.
                        HiredAssistanceScreen(
                            data = it,
                            onButtonClick = { url ->
                                // The action button carries a link; it opens in the app's web view.
                                openWebView(it.title, url, null, null, false)
                            },
                            onCategoryClick = { detail ->
                                // Category rows pass their detail text, such as a phone number.
                                dialPhone(detail)
                            }
                        )
                    }
                },
            )

            // Emitted after the scaffold at the root of setContent rather than inside its content
            // slot.
            LoadingViewCompose(
                loading = loading,
            )
        }

        // Runs on the view model's scope, so the load is not cancelled with the activity.
        viewModel.viewModelScope.launch {
            viewModel.getUsageHiredAssistance(registrationPlate)
        }

        // Runs on lifecycleScope, concurrently with the usage load, and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.getPaidInsurances()
        }

        // A failed load is shown as it comes.
        lifecycleScope.launch {
            viewModel.events.collect(ActivityFlowCollector(this@HiredAssistanceActivity, 2))
        }

        // The toolbar's back click goes through onBackPressed to this callback, so it also
        // finishes the activity.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }
}
