/*
 * Shows the tag portability form for a TagPortabilityBody passed in the "body" extra, with the
 * order id taken from "tagOrderId". Nothing is fetched, so onCreate puts the view model straight
 * into ErrorState, and the loading overlay appears only for LoadingState. Form actions go to a
 * TagNavigationAction built from the body, this activity and the order id. One-off events from the
 * view model are forwarded to an ActivityFlowCollector while the activity is at least started.
 * Both the back button and the toolbar arrow finish the activity.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.activity.action.TagNavigationAction
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import kotlinx.coroutines.launch
import screens.FormPortabilityTag
import app.state.ErrorState
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.insurer.assistance.ActivityViewModelFactory

class TagPortabilityActivity : BaseActivity() {

    val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 12) }
    private val loading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tag = AnalyticsTracker.track(null, R.string.screen_toll_tag_release_confirm, this)

        // API 33 added the typed getParcelableExtra overload, and older versions use the generic
        // one. Either way a missing extra gives null, and that null is passed on to the form's
        // navigation action.
        val mTagPortability = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("body", TagPortabilityBody::class.java)
        } else {
            intent.getParcelableExtra<TagPortabilityBody>("body")
        }
        // Falls back to -1 when the extra is missing.
        val tagOrderId = intent.getLongExtra("tagOrderId", -1)

        // With a null body this logs "null" for the plates.
        Log.i("UPLOAD>", "registrationPlates: ${mTagPortability?.registrationPlates}")
        // Nothing is loaded here: the form shows at once (the view model starts out loading).
        viewModel.setLoadStatus(ErrorState)

        setContent {
            val uiState = viewModel.state.collectAsState()
            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.zul_tag_portability),
                        onBackClick = ::onActionClick,
                        action = "HELP",
                        onActionClick = ::onHelpClick
                    )
                },
                backgroundColor = Color.Transparent,
                content = { paddingValues ->
                    FormPortabilityTag(
                        modifier = paddingValues,
                        tagNavigationAction = { action ->
                            TagNavigationAction(
                                mTagPortability,
                                this,
                                tagOrderId
                            ).invoke(action)
                        }
                    )
                    loading.value = uiState.value.state is LoadingState
                    LoadingViewCompose(loading = loading)
                }
            )
        }

        // flowWithLifecycle stops collecting when the activity drops below STARTED and restarts
        // when it is started again. A new collector is built for each event.
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                app.account.handlers.ActivityFlowCollector(this@TagPortabilityActivity, 15).emit(it)
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // tag is set in onCreate before this first runs.
        AnalyticsTracker.analyticsHelper(this).trackScreen(this, tag)
    }

    /** The toolbar's back arrow, handled like the back button. */
    private fun onActionClick() {
        // The dispatcher runs the callback registered in onCreate, which finishes the activity.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onHelpClick() {
        openHelpCenter("TAG_TOLL", "TAG")
    }
}
