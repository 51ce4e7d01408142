/*
 * Shows the confirmation of a tag request together with an automatic recharge offer, and reports
 * acceptance back to the caller. onCreate sets the analytics screen name, asks the view model to
 * load its state, builds the Compose tree and starts collecting view model events. A SimpleText
 * event fills tagRequest, which the screen then displays. Tapping the offer calls
 * confirmTagRequest, and the view model's TagRequestConfirmed event ends the activity with a
 * result.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.analytics.AnalyticsTracker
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import kotlinx.coroutines.launch
import screens.TagRequestedScreen
import app.state.LoadingState
import app.state.TagRequestConfirmed
import android.content.Intent
import app.state.TagCheckoutViewModel
import app.insurer.assistance.ActivityViewModelFactory
import app.state.ZalreLorViewState

class TagRequestConfirmationActivity : BaseActivity() {
    private val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 17) }

    /** The automatic recharge offer shown under the confirmation; null until it is loaded. */
    val tagRequest: MutableState<SimpleText?> = mutableStateOf(null)
    /**
     * Set during each composition from whether the view state is a LoadingState;
     * LoadingViewCompose reads it to show or hide the overlay.
     */
    private val isLoading: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    private fun renderToolbar() {
        ToolBar(
            title = stringResource(R.string.zul_toll_subscribe),
            onBackClick = remember(this) { this::onBack },
            onActionClick = remember(this) { this::onHelp },
            action = "HELP",
        )
    }

    @Composable
    private fun renderContent(
        activity: TagRequestConfirmationActivity,
        state: State<ZalreLorViewState>,
        paddingValues: PaddingValues,
    ) {
        // Until the offer event arrives, the screen receives null as its text.
        TagRequestedScreen(
            modifier = Modifier.padding(paddingValues),
            text = tagRequest.value,
            onRequest = remember(activity) { activity.viewModel::confirmTagRequest },
        )

        isLoading.value = state.value.state is LoadingState
        LoadingViewCompose(isLoading)
    }

    @Composable
    private fun renderRoot() {
        // collectAsState recomposes the scaffold each time the view model's state changes.
        val state = viewModel.state.collectAsState()
        renderScaffold(state)
    }

    @Composable
    private fun renderScaffold(state: State<ZalreLorViewState>) {
        // The transparent background leaves whatever lies behind the Scaffold visible instead of
        // painting a theme colour.
        Scaffold(
            topBar = { renderToolbar() },
            backgroundColor = Color.Transparent,
            content = { renderContent(this, state, it) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen name is set before the first onResume, which logs it.
        tag = AnalyticsTracker.screenName(null, R.string.screen_toll_tag_request_success, this)
        viewModel.loadState()
        setContent { renderRoot() }
        lifecycleScope.launch { observeEvents() }
        // Back finishes with no result, so the caller gets RESULT_CANCELED and never sees
        // automaticRecharge.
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
        openHelpCenter("TAG_TOLL", null)
    }

    /**
     * The loaded offer fills the screen's text; accepting it returns to the dashboard with
     * "automaticRecharge" and its REQUEST_CODE (376), which the dashboard's launcher matches on to
     * open the automatic recharge setup for this order.
     */
    private suspend fun observeEvents() {
        viewModel.events.collect { event ->
            when (event) {
                is SimpleText -> tagRequest.value = event
                // TagRequestConfirmed is matched by equality, not by type; the when has no else
                // branch, so any other event is ignored.
                TagRequestConfirmed -> {
                    val data = Intent()
                    data.putExtra("automaticRecharge", true)
                    // The order id and request code come from the launching intent and fall back
                    // to -1 when they are missing.
                    data.putExtra("tagOrderId", intent.getLongExtra("tagOrderId", -1L))
                    data.putExtra("REQUEST_CODE", intent.getIntExtra("REQUEST_CODE", -1))
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
    }
}
