/*
 * Shows tracking for one toll tag order, identified by the "tagOrderId" extra. onCreate asks the
 * view model to search for that order, then composes a toolbar, a three-step progress bar and the
 * order details from the view model's state flow. The details screen and the progress bar appear
 * only while that state is ErrorState. The order's tracking status picks the step, and stepIndex
 * carries it from the content to the top bar, which is composed separately. A loading overlay
 * follows LoadingState, and both the back button and the toolbar arrow finish the activity.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.activity.action.TagNavigationAction
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import kotlinx.coroutines.launch
import app.tag.ui.TagDeliveryStatusScreen
import session.SessionStore
import app.state.ErrorState
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.insurer.assistance.ActivityViewModelFactory
import app.insurer.views.StepProgressBar

class TagDeliveryStatusActivity : BaseActivity() {

    private val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 11) }
    private val userSession = mutableStateOf<Any?>(null)
    private val loading = mutableStateOf(false)
    /**
     * Index into steps, from 0 to 2. It is written while the content is composed and read by the
     * top bar's progress bar, so it has to be snapshot state for the bar to recompose.
     */
    private val stepIndex = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session is read once per onCreate. A later change in SessionStore is not picked
        // up until the activity is recreated.
        userSession.value = SessionStore.getUserSession(this)

        // Without the extra the id falls back to 1, so the search below still runs.
        val mTagOrderId = intent.getLongExtra("tagOrderId", 1)

        // Called on every onCreate, including a recreation, so the search runs again even though
        // the view model instance is kept.
        viewModel.search(mTagOrderId)

        // The tag is stored for onResume, which sends it as the screen view each time the activity
        // comes to the foreground.
        tag = AnalyticsTracker.track(null, R.string.screen_toll_tag_tracking_order, this)

        // Labels follow the status mapping below: index 0 is PLACED, 1 is SHIPPED and 2 is
        // DELIVERED.
        val steps = listOf(
            "Solicitado", "Enviado", "Entregue"
        )

        setContent {
            val uiState = viewModel.state.collectAsState()
            Scaffold(
                topBar = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ToolBar(
                            title = stringResource(R.string.zul_toll_delivery),
                            onBackClick = ::onActionClick,
                            action = "HELP",
                            onActionClick = ::onHelpClick
                        )
                        if (uiState.value.state is ErrorState) {
                            StepProgressBar(
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .fillMaxWidth(),
                                steps = steps,
                                currentStep = stepIndex.intValue,
                            )
                        }
                    }
                },
                backgroundColor = Color.Transparent,
                content = { paddingValues ->
                    if (uiState.value.state is ErrorState) {
                        // Example: "SHIPPED" sets step 1, so the bar marks "Enviado"; any other
                        // status falls back to 0. With a null order the content area stays empty,
                        // while the top bar's progress bar still shows its last step.
                        uiState.value.order?.let { tagOrder ->
                            stepIndex.intValue = when (tagOrder.trackingStatus) {
                                "PLACED" -> 0
                                "SHIPPED" -> 1
                                "DELIVERED" -> 2
                                else -> 0
                            }
                            // Each portability action builds a new TagNavigationAction from this
                            // activity, the intent's order id and the loaded order.
                            TagDeliveryStatusScreen(
                                order = tagOrder,
                                modifier = Modifier
                                    .padding(paddingValues),
                                onPortabilityCallback = { action ->
                                    TagNavigationAction(this, mTagOrderId, tagOrder).invoke(action)
                                }
                            )
                        }
                    }
                    loading.value = uiState.value.state is LoadingState
                    LoadingViewCompose(loading = loading)
                }
            )

        }

        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {

            }
        }

        // Back always finishes this activity, with no confirmation; the callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate, so tag is already set here.
        AnalyticsTracker.analyticsHelper(this).trackScreen(this, tag)
    }

    /** The toolbar's back arrow, handled like the back button. */
    private fun onActionClick() {
        // Going through the dispatcher lets the callback registered in onCreate handle it, which
        // finishes the activity.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onHelpClick() {
        openHelpCenter("TAG_TOLL", "TAG")
    }
}
