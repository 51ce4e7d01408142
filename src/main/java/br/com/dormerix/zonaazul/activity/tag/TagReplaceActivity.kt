/*
 * Lists the reasons a tag can be replaced for and hands the one the user picks back to the
 * activity that started this one. onCreate asks the view model to load the reasons, sets the
 * Compose tree, starts collecting view model events and makes system back finish the activity.
 * renderRoot collects the view model's state, and each new value recomposes the scaffold, toolbar
 * and content. Picking a reason calls the view model's selectReason, and when the view model then
 * emits a TagReason, observeEvents packs the result and closes the screen.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import kotlinx.coroutines.launch
import screens.TagReplaceReasonsScreen
import app.state.ErrorState
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.insurer.assistance.ActivityViewModelFactory
import app.state.ZalreLorViewState
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.ZalreLorDashboard

class TagReplaceActivity : BaseActivity() {
    /**
     * viewModels creates the view model lazily through this factory on first use and keeps the
     * same instance across configuration changes of this activity.
     */
    private val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 15) }

    /**
     * Mirrors whether the current view state is a LoadingState; renderContent rewrites it on every
     * composition and LoadingViewCompose reads it.
     */
    private val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * remember(this) keeps one function reference per activity, so the toolbar gets stable
     * callbacks across recompositions; back goes through the dispatcher and so reaches the
     * callback registered in onCreate.
     */
    @Composable
    private fun renderToolbar() =
        ToolBar(
            title = stringResource(R.string.zul_tag_dashboard),
            onBackClick = remember(this) { this::onBack },
            onActionClick = remember(this) { this::onHelp },
            action = "HELP",
        )

    @Composable
    private fun renderScaffold(state: State<ZalreLorViewState>) {
        // The Scaffold's inner padding is passed on to renderContent so the reasons list sits
        // below the toolbar.
        Scaffold(
            topBar = { renderToolbar() },
            backgroundColor = AppTheme.colors.background,
            content = { renderContent(state, this, it) },
        )
    }

    @Composable
    private fun renderContent(
        state: State<ZalreLorViewState>,
        activity: TagReplaceActivity,
        paddingValues: PaddingValues,
    ) {
        if (state.value.state is ErrorState) {
            TagReplaceReasonsScreen(
                modifier = Modifier.padding(paddingValues),
                reasons = state.value.reasons,
                onSelectReason = remember(activity) { activity.viewModel::selectReason },
            )
        }

        isLoading.value = state.value.state is LoadingState
        LoadingViewCompose(isLoading)
    }

    @Composable
    private fun renderRoot() {
        val state = viewModel.state.collectAsState()
        AppTheme(
            content = { renderScaffold(state) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the content is set, and it runs again whenever the activity is
        // recreated, since onCreate calls it each time.
        viewModel.loadReplaceReasons()
        setContent { renderRoot() }
        // The collection runs in the lifecycle scope, so it stops when the activity is destroyed.
        lifecycleScope.launch { observeEvents() }
        // Back finishes without setResult, so the caller receives RESULT_CANCELED and no reason.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    private fun onBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onHelp() {
        AnalyticsTracker.trackScreen(null, R.string.screen_toll_tag_how_it_works, this)
        openHelpCenter("TAG_TOLL", "TAG")
    }

    /**
     * A chosen reason goes back to the caller ("tagReason", with the dashboard it passed in as
     * DASHBOARD_EXTRA, under the REQUEST_CODE it was started with, which the dashboard tells
     * results apart by), which continues with the activation or the new tag request the reason
     * asks for.
     */
    private suspend fun observeEvents() {
        viewModel.events.collect { event ->
            if (event is TagReason) {
                // The typed getParcelableExtra exists only from API 33, so older devices use the
                // untyped call; both return null when the caller sent no dashboard, and that null
                // is passed on.
                val dashboard = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("DASHBOARD_EXTRA", ZalreLorDashboard::class.java)
                } else {
                    intent.getParcelableExtra<ZalreLorDashboard>("DASHBOARD_EXTRA")
                }
                // The caller's request code is echoed back, or -1 when it sent none.
                val data = Intent().putExtra("REQUEST_CODE", intent.getIntExtra("REQUEST_CODE", -1))
                data.putExtra("tagReason", event)
                data.putExtra("DASHBOARD_EXTRA", dashboard)
                setResult(RESULT_OK, data)
                finish()
                transitionFromLeft()
            }
        }
    }
}
