/*
 * Shows the club dashboard in Compose and turns its two actions into navigation: the discounts
 * action opens ClubeDetailsActivity with the same content variant, and the assign action sends a
 * lead through the view model's repository. The content string from the launching intent is shared
 * by the view, the details intent and the lead, so all three use one variant. A lifecycle-scoped
 * collector on the view model's events opens ClubeErrorActivity on an error event, while the
 * Compose UI reads uiState. Back, from the toolbar or the system, finishes the activity.
 */
package br.com.dormerix.zonaazul.activity.clube

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import app.club.StatefulViewModel
import app.club.ClubeSuccess
import app.club.ErrorResult
import app.account.handlers.ActivityFlowCollector
import api.ApiError
import api.ApiSuccess
import app.insurer.assistance.ActivityViewModelFactory
import app.club.ui.ClubeDashboardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppTheme
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar

class ClubeDashboardActivity : BaseActivity() {

    internal var content: String = "FAKE_DOOR_A"
    /**
     * Created lazily on first access through ActivityViewModelFactory with the argument 6, and
     * kept across configuration changes by the viewModels delegate.
     */
    private val viewModel: StatefulViewModel by viewModels { ActivityViewModelFactory(this, 6) }

    private lateinit var coroutineScope: CoroutineScope

    @OptIn(ExperimentalMaterialApi::class)
    private lateinit var modalBottomSheetState: ModalBottomSheetState

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to the same default, so content is never null; it is set
        // before setContent and before any navigate() call can read it.
        content = intent.getStringExtra("content") ?: "FAKE_DOOR_A"
        // The returned tag is what onResume passes back to AnalyticsTracker.resume, so it must be
        // assigned before the first resume.
        tag = AnalyticsTracker.trackScreen(null, R.string.screen_clube_dashboard, this)
        setContent {
            coroutineScope = rememberCoroutineScope()
            // This assignment repeats whenever the lambda recomposes, but remember returns the
            // same state object each time, starting hidden with the half-expanded stop skipped.
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            // collectAsState recomposes the dashboard each time uiState emits a new value.
            val viewState by viewModel.uiState.collectAsState()
            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                backgroundColor = AppTheme.colors.screenContainer,
                topBar = {
                    ToolBar(
                        title = stringResource(id = R.string.clube_title),
                        onBackClick = { finish() },
                        action = "HELP",
                        onActionClick = ::navigateToHelp
                    )
                },
                sheetContent = { },
                content = {
                    ClubeDashboardView(
                        viewState,
                        content,
                        onAssignClick = ::navigate,
                        onClickDiscounts = {
                            startActivity(Intent(this, ClubeDetailsActivity::class.java).putExtra("content", content))
                            animateForward()
                        }
                    )
                }
            )
        }
        // Runs until the activity is destroyed; the when covers every event, but only
        // OnNavigateToError acts, passing its error to ClubeErrorActivity under that activity's
        // content key.
        lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    StatefulViewModel.Event.OnGetClubInfo -> {}
                    is StatefulViewModel.Event.OnNavigateToBenefits -> {}
                    is StatefulViewModel.Event.OnNavigateToError -> startActivity(
                        Intent(
                            baseContext,
                            ClubeErrorActivity::class.java
                        ).putExtra(ClubeErrorActivity.content, it.error)
                    )
                }
            }
        }
        // Overrides the default back handling so system back behaves like the toolbar's back and
        // just finishes.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    /**
     * Subscribing sends the club a lead with the content variant as its origin; the first commit's
     * collector (kind 10) opens the thank-you screen on success or shows the failure.
     */
    fun navigate() {
        // sendLead suspends, so it runs in lifecycleScope and is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            val result = viewModel.repository.sendLead(content)
            // Any result that is not ApiSuccess becomes ErrorResult; its failure is taken only
            // when the result is an ApiError and is null otherwise, with an empty second argument.
            ActivityFlowCollector(this@ClubeDashboardActivity, 10).emit(if (result is ApiSuccess<*>) ClubeSuccess else ErrorResult((result as? ApiError)?.failure, ""))
        }
    }

    /** The toolbar's help action opens the help center on the club. */
    fun navigateToHelp() {
        openHelpCenter("CLUBE", null)
    }

    override fun onResume() {
        super.onResume()
        // Resumes screen tracking under the tag from onCreate on every return to this screen.
        AnalyticsTracker.from(this).resume(this, tag)
    }
}
