/*
 * Confirms a club membership request in Compose and logs one membership_requested analytics event
 * carrying the content variant. The membershipLogged flag, seeded in onCreate from whether a saved
 * state exists, decides in onResume whether to log, so the event fires on the first resume of a
 * fresh launch only. Every way out, the toolbar back, the view's button and the system back, calls
 * navigateToHome.
 */
package br.com.dormerix.zonaazul.activity.clube

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import clubeview.ClubeThankYouView
import kotlinx.coroutines.CoroutineScope
import app.theme.AppTheme
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar

class ClubeThankYouActivity : BaseActivity() {

    internal var content: String = "FAKE_DOOR_A"

    private lateinit var coroutineScope: CoroutineScope

    /**
     * False only on a fresh launch until the event is logged; true on recreation.
     */
    private var membershipLogged = false

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated, so the earlier instance is
        // taken to have logged the event already.
        membershipLogged = savedInstanceState != null
        tag = AnalyticsTracker.trackScreen(null, R.string.screen_clube_thank_you, this)
        // onResume reads this for the event parameter; onCreate always runs first, so it is set by
        // then.
        content = intent.getStringExtra("content") ?: "FAKE_DOOR_A"
        setContent {
            coroutineScope = rememberCoroutineScope()
            val modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                backgroundColor = AppTheme.colors.screenContainer,
                topBar = {
                    ToolBar(
                        title = stringResource(id = R.string.clube_title),
                        onBackClick = { navigateToHome() }
                    )
                },
                sheetContent = { },
                content = {
                    ClubeThankYouView(
                        onBackToHomeClickAction = ::navigateToHome
                    )
                }
            )
        }
        // System back is routed to navigateToHome instead of finishing, matching the toolbar's
        // back.
        onBackPressedDispatcher.addCallback(this) { navigateToHome() }
    }

    /** Leaves the club flow for the app's main screen. */
    fun navigateToHome() {
        openMainScreen()
    }

    override fun onResume() {
        super.onResume()
        // "membership_requested" is logged once per request, not on later resumes or recreation.
        if (!membershipLogged) {
            val extras = Bundle()
            extras.apply {
                // The content variant is the event's only parameter.
                putString("event_parameter_1", content)
            }
            AnalyticsTracker.from(this).logEvent(extras, "membership_requested")
            // Set right after logging so later resumes of this instance skip the block.
            membershipLogged = true
        }
        // Runs on every resume, whether or not the event was logged.
        AnalyticsTracker.from(this).resume(this, tag)
    }
}
